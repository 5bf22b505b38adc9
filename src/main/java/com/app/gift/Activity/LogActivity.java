/*
 * Displays the app's local log for a day and filters it line by line as the search text changes.
 * initUI builds the views and then calls initDate, which picks today, shows it on the date button
 * and calls loadLog. loadLog hands the loading to LogActivityLoadTask. filterLog redraws the text
 * view from logContent and then posts LogActivityScrollRunnable to adjust the scroll position.
 * clearLog and refreshLog take a View, which is the signature a layout onClick handler needs.
 */
package com.app.gift.Activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.gift.R;
import com.app.gift.util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LogActivity extends BaseActivity implements View.OnClickListener{

	private TextView logTextView;
	
	private EditText searchEdit;

	@Override
	protected int getLayoutID() {
		return R.layout.activity_log;
	}

	@Override
	protected void initUI() {
		setNavTitle("本地日志");
		initViews();
		initDate();

	}

	Button dateButton;
	ScrollView scrollView;
	private void initViews() {
		dateButton = (Button) findViewById(R.id.btn_date);
		dateButton.setOnClickListener(this);
		logTextView = (TextView) findViewById(R.id.tv_log);
		logTextView.setMovementMethod(ScrollingMovementMethod.getInstance());

		scrollView = (ScrollView) findViewById(R.id.sv_log);

		searchEdit = (EditText) findViewById(R.id.edit_search);
		// Each edit of the search box goes to a LogSearchWatcher built with this activity.
		searchEdit.addTextChangedListener(new LogSearchWatcher(this));

		// initUI runs initViews before initDate, so this dialog already exists when the first
		// loadLog runs.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在加载中...");
	}

	/**
	 * Starts as the current time. clearLog passes it to Logger.deleteLog, so it decides which
	 * day's log is removed.
	 */
	Date selectedDate; //用来保存当前选中的日期
	private void initDate() {
		selectedDate = new Date();
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		String dateString = dateformat.format(selectedDate);
		dateButton.setText(dateString);
		loadLog();
	}

	/**
	 * The picker opens on today's date, not on selectedDate. Calendar.MONTH is zero-based, as
	 * DatePickerDialog expects, and the chosen date goes to LogActivityDateSetListener.
	 */
	private void showDatePicker(){
		// 创建一个DatePickerDialog对话框实例，用来让用户选取日期
		// 初始化日历对象
		Calendar calendar = Calendar.getInstance();
		// 初始化年月日
		int year = calendar.get(Calendar.YEAR);
		int monthOfYear = calendar.get(Calendar.MONTH);
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog dateDialog = new DatePickerDialog(this, new LogActivityDateSetListener(this), year, monthOfYear, dayOfMonth);
		dateDialog.setTitle("请选择日期");
		dateDialog.show();
	}

	/**
	 * Null until a load stores text; while it is null, filterLog leaves the view untouched.
	 */
	String logContent = null;
	ProgressDialog progressDialog;

	final void loadLog(){
		new LogActivityLoadTask(this).execute();
	}

	/**
	 * A keyword that is empty after trimming shows the whole log. Otherwise only lines containing
	 * the keyword are kept, matched case-sensitively, each followed by a newline. For example,
	 * "err" keeps "net error" but not "Error 500".
	 */
	final void filterLog(){
		if (logContent != null) {
			logTextView.setText("");
			String word = searchEdit.getText().toString(); //搜索关键字
			word = word.trim();

			if (word.equals("")) {
				logTextView.setText(logContent);
			} else {
				BufferedReader bufferedReader = new BufferedReader(new StringReader(logContent));
				String line = null;

				StringBuilder stringBuilder = new StringBuilder();

				try {
					while ((line = bufferedReader.readLine()) != null) {
						if (line.indexOf(word) >= 0) {
							stringBuilder.append(line).append("\n");
						}
					}
					//将StringBuilder的内容输出到TextView上
					logTextView.setText(stringBuilder.toString());
				} catch (IOException e) {
					//保存本地抛出异常的堆栈信息
					StringWriter stringWriter = new StringWriter();
					// The view was cleared above, so after a read failure it shows only the header
					// line and the stack trace.
					PrintWriter printWriter = new PrintWriter(stringWriter, true);
					e.printStackTrace(printWriter);

					logTextView.append("解析日志异常:\n");
					logTextView.append(stringWriter.toString());
				}

			}

			//调整scrollView的滚动位置
			scrollView.post(new LogActivityScrollRunnable(this));
		}
	}

	@Override
	public void onClick(View v) {
		// Only the date button registers this listener, so any click opens the picker.
		showDatePicker();
	}

	/**
	 * Deletes the log for selectedDate, then reloads so the view matches what is left.
	 */
	public void clearLog(View view){
		Logger.deleteLog(selectedDate);
		loadLog(); //重新加载本地日志
	}

	public void refreshLog(View view){
		loadLog();
	}

	@Override
	protected boolean isBtnBackVisible() {
		return true;
	}

}
