// Stand-in for codbking DatePicker's DateType (not served by any registry here): which fields the
// date picker shows.
package com.codbking.widget.bean;

public enum DateType {
    /** year and month */
    TYPE_YM,
    /** year, month and day */
    TYPE_YMD,
    /** year, month, day, hour and minute */
    TYPE_YMDHM
}
