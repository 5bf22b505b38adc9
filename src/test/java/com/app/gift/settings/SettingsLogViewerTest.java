/*
 * Checks the log viewer. It shows today's log on opening, loads the file of a day chosen in the
 * date picker, filters lines by a trimmed search term, and clears both the shown text and the day
 * file. The day file is written straight into the log folder under the files dir, named by date,
 * so the viewer reads it like a file written by Logger.
 */
package com.app.gift.settings;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.gift.Activity.LogActivity;
import com.app.gift.AppTestCase;
import com.app.gift.R;
import com.app.gift.util.Logger;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class SettingsLogViewerTest extends AppTestCase {

    @Test
    public void logViewerPicksDateFiltersAndClears() throws Exception {
        // Makes sure today's log is not empty, so the wait on text length below can end.
        Logger.log("Today", "opened");
        File day = new File(RuntimeEnvironment.getApplication().getFilesDir(), "log/2024-01-02.log");
        Files.write(day.toPath(), "10:00:00 Http: get index\n10:00:01 Setting: cache 2 KB\n10:00:02 Http: get list\n"
                .getBytes(StandardCharsets.UTF_8));
        LogActivity log = launch(LogActivity.class, null);
        TextView text = log.findViewById(R.id.tv_log);
        waitFor(() -> text.length() > 0);
        assertEquals(Logger.readLog(new java.util.Date()), text.getText().toString());

        log.findViewById(R.id.btn_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 0 picks the first month and matches the file
        // name written above.
        picker.updateDate(2024, 0, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text.getText().toString().contains("Setting: cache"));
        assertEquals("2024-01-02", ((Button) log.findViewById(R.id.btn_date)).getText().toString());
        // The shown text must equal the file byte for byte, with nothing added or dropped.
        assertEquals(new String(Files.readAllBytes(day.toPath()), StandardCharsets.UTF_8), text.getText().toString());

        ((EditText) log.findViewById(R.id.edit_search)).setText(" Http ");
        // The term is trimmed before matching, so two of the three lines remain, each keeping its
        // newline.
        assertEquals("10:00:00 Http: get index\n10:00:02 Http: get list\n", text.getText().toString());

        List<Button> buttons = new ArrayList<>();
        SettingsTest.collect(log.getWindow().getDecorView(), Button.class, buttons);
        // The clear button is found by its label and not by id, and every button with that label
        // is clicked.
        for (Button b : buttons) if ("清空".contentEquals(b.getText())) b.performClick();
        ((EditText) log.findViewById(R.id.edit_search)).setText("");
        waitFor(() -> text.length() == 0 && !day.exists());
    }
}
