/*
 * Loads LogActivity's log for selectedDate off the main thread. The progress dialog appears before
 * the work starts and Logger.readLog runs in the background. Back on the main thread, the result
 * is stored in logContent, the log is filtered and the dialog is cancelled.
 */
package com.app.gift.Activity;

import android.os.AsyncTask;

import com.app.gift.util.Logger;

class LogActivityLoadTask extends AsyncTask {
    final LogActivity activity;

    LogActivityLoadTask(LogActivity logActivity) {
        this.activity = logActivity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return requestData();
    }

    @Override
    protected void onPostExecute(Object result) {
        // Because the AsyncTask is raw-typed, result arrives as an Object and is cast back to the
        // String that requestData returned.
        onDataLoaded((String) result);
    }

    @Override
    protected void onPreExecute() {
        this.activity.progressDialog.show();
    }

    protected String requestData(String... params) {
        return Logger.readLog(this.activity.selectedDate);
    }

    protected void onDataLoaded(String data) {
        this.activity.logContent = data;
        this.activity.filterLog();
        this.activity.progressDialog.cancel();
    }
}
