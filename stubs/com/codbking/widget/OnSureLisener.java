// Stand-in for codbking DatePicker's OnSureLisener (not served by any registry here): called with the
// chosen date, formatted by the dialog's message format.
package com.codbking.widget;

public interface OnSureLisener {
    void onSure(String date);
}
