/*
 * Formats, parses and shifts dates with five fixed SimpleDateFormat patterns in the default locale
 * and time zone. Dates travel as day/month/year strings, some with hours and minutes. Most methods
 * parse such a string, move it through a Calendar with set or add, and format it back. Months are
 * 1-based at this class's boundary and 0-based inside Calendar, so conversions add or subtract 1.
 * Parse errors are caught and printed, and in most methods the parsed value is then left null.
 */
package com.telvovik.arduinobluetoothcontroller.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class GetDate {

    public int currentDay(){
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.DATE);
    }

    public String currentDayString(){
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.DATE)+"";
    }

    /**
     * Each GetDate holds its own formatters. dd and MM are zero-padded, HH is the 24-hour clock,
     * and code_format packs day, month, year, hour, minute and second with no separators.
     */
    private SimpleDateFormat date_format = new SimpleDateFormat("dd/MM/yyyy");
    private SimpleDateFormat time_format = new SimpleDateFormat("dd/MM/yyyy HH:mm");
    private SimpleDateFormat sec_format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    private SimpleDateFormat hour_format = new SimpleDateFormat("HH:mm");
    private SimpleDateFormat code_format = new SimpleDateFormat("ddMMyyyyHHmmss");

    public String currentDateString(){
        Calendar cal = Calendar.getInstance();
        return date_format.format(cal.getTime());
    }

    public String dateString(int day,int month,int year){
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DATE, day);
        // month is 1-based here, so 3 becomes Calendar index 2. The current hour and minute remain
        // but are not shown by dd/MM/yyyy.
        cal.set(Calendar.MONTH, month-1);
        cal.set(Calendar.YEAR, year);
        return date_format.format(cal.getTime());
    }

    public String dateString(Date date){
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return date_format.format(cal.getTime());
    }

    public String timeString(Date date){
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return time_format.format(cal.getTime());
    }

    /**
     * Any exception, including a null argument, gives null.
     */
    public Date TimeFromString(String date){
        Date date1 = null;
        try {
            date1 = time_format.parse(date);
        } catch (Exception e){
            date1 = null;
        }
        return date1;
    }

    public String getHourFromDate(Date date){
        // Neither field is padded, so 9 hours and 5 minutes give "9:5", not "09:05".
        return "" + date.getHours() + ":" + date.getMinutes();
    }

    public Date CurrentDate(){
        Calendar calendar = Calendar.getInstance();
        return calendar.getTime();
    }

    public Date CurrentDay(){
        Date date = CurrentDate();
        // Formatting to dd/MM/yyyy and parsing it back drops the time, giving midnight of today.
        // If the parse failed, the full current time would be kept.
        String currentDate = date_format.format(date);
        try {
            date = date_format.parse(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public Date DateFromString(String date){
        Date date1 = null;
        try {
            // Only ParseException is caught. parse(String) ignores trailing text, so a string with
            // a time part parses to midnight of that day.
            date1 = date_format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            date1 = null;
        }
        return date1;
    }

    public String DateFromTime(String date){
        Date date1 = null;
        // Tries the date-and-time form first and falls back to the date-only form, so both kinds
        // of string give the same dd/MM/yyyy output.
        try {
            date1 = time_format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            try {
                date1 = date_format.parse(date);
            } catch (ParseException e1) {
                e1.printStackTrace();
                date1 = null;
            }
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(date1);
        return date_format.format(cal.getTime());
    }

    public String HourFromTime(String date){
        Date date1 = null;
        try {
            // With the fallback, a date-only string parses to midnight and gives "00:00".
            date1 = time_format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            try {
                date1 = date_format.parse(date);
            } catch (ParseException e1) {
                e1.printStackTrace();
                date1 = null;
            }
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(date1);
        return hour_format.format(cal.getTime());
    }

    public Calendar CalendarFromString(String date){
        Date date1 = null;
        try {
            // Goes through dd/MM/yyyy, so the returned Calendar is at midnight of the parsed day.
            date1 = date_format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            date1 = null;
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(date1);
        return cal;
    }

    public Calendar CurrentCalendar(){
        return Calendar.getInstance();
    }

    public String CurrentTime(){
        Calendar cal = Calendar.getInstance();
        return time_format.format(cal.getTime());
    }

    public String CurrentTimeSecond(){
        Calendar cal = Calendar.getInstance();
        return sec_format.format(cal.getTime());
    }

    public String currentTimeCode(){
        Calendar cal = Calendar.getInstance();
        // Same second gives the same stamp, since seconds are the finest field.
        return code_format.format(cal.getTime());
    }

    public int CurrentMonth(){
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.MONTH)+1;
    }

    public int CurrentYear(){
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    public Date GetDate(int day){
        Calendar calendar = Calendar.getInstance();
        // Sets the day within the current month and keeps the current time. Calendar is lenient by
        // default, so day 0 gives the last day of the previous month and a day past the month's
        // end rolls into the next month.
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar.getTime();
    }

    public Calendar GetCalendar(int day){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar;
    }

    public Calendar GetCalendar(String date){
        Calendar calendar = Calendar.getInstance();
        // Goes through DateFromString, so the result is midnight of that day.
        calendar.setTime(DateFromString(date));
        return calendar;
    }

    public String GetDateString(int day){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return date_format.format(calendar.getTime());
    }

    public Date GetDateString(String date,int day){
        Calendar calendar = Calendar.getInstance();
        // Moves the parsed day to the given day of the same month, with the same leniency as
        // GetDate(int).
        calendar.setTime(DateFromString(date));
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar.getTime();
    }

    public Date addMonth(Date date,int number){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add pins the day to the new month's length, so day 31 plus one month into a
        // 30-day month gives day 30.
        calendar.add(Calendar.MONTH, number);
        return calendar.getTime();
    }

    public String addHour(Date date,int number){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.HOUR_OF_DAY, number);
        return time_format.format(calendar.getTime());
    }

    public Date addHour(String time,int hour){
        // The string is parsed as dd/MM/yyyy, which drops any time part. The result is midnight of
        // that day plus hour hours, so 3 gives 03:00.
        Date date = DateFromString(time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.HOUR_OF_DAY, hour);
        return calendar.getTime();
    }

    public String addDay(String date,int number){
        Date date1 = DateFromString(date);
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        // Adding to DAY_OF_YEAR moves the whole date across month and year ends, so -1 on the
        // first of a month gives the last day of the previous month.
        cal1.add(Calendar.DAY_OF_YEAR, number);
        return date_format.format(cal1.getTime());
    }

    public String setDay(String date,int number){
        Date date1 = DateFromString(date);
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        // Replaces the day of month rather than adding to it, with the same leniency as
        // GetDate(int).
        cal1.set(Calendar.DAY_OF_MONTH, number);
        return date_format.format(cal1.getTime());
    }

    public String addSMonth(Date date,int month){
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date);
        cal1.add(Calendar.MONTH, month);
        return date_format.format(cal1.getTime());
    }

    public String addMonth(String date,int month){
        // Reuses addMonth(Date,int), so the day is pinned as there and any time part is dropped.
        Date date1 = addMonth(DateFromString(date),month);
        return  date_format.format(date1);
    }

    public String addMonthToTime(String date,int month){
        Date date1 = null;
        try {
            // Expects dd/MM/yyyy HH:mm. The exception is swallowed without being printed.
            date1 = time_format.parse(date);
        } catch (Exception e){
        }

        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        cal1.add(Calendar.MONTH, month);
        return time_format.format(cal1.getTime());
    }

    public String addWeekToTime(String date,int week){
        Date date1 = null;
        try {
            date1 = time_format.parse(date);
        } catch (Exception e){
        }

        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        // Adding to WEEK_OF_MONTH moves the date by whole weeks of 7 days, so 2 adds 14 days and
        // keeps the time of day.
        cal1.add(Calendar.WEEK_OF_MONTH, week);
        return time_format.format(cal1.getTime());
    }

    public String repetitiveTimeForWeeks(String date,int week){
        Date date1 = null;
        try {
            date1 = time_format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            date1 = null;
        }
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        // Same shift as addWeekToTime, but a parse error is printed.
        cal1.add(Calendar.WEEK_OF_MONTH, week);
        return time_format.format(cal1.getTime());
    }

    public String repetitiveDateForWeeks(String date,int week){
        Date date1 = null;
        try {
            date1 = date_format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            date1 = null;
        }
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        // Date-only form of the weekly shift, so the result carries no time.
        cal1.add(Calendar.WEEK_OF_MONTH, week);
        return date_format.format(cal1.getTime());
    }

    public String repetitiveTimeForMonths(String date,int month){
        Date date1 = null;
        try {
            date1 = time_format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            date1 = null;
        }
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        // Month shift for date-and-time strings. As in addMonth, a day past the new month's length
        // is pinned to its last day.
        cal1.add(Calendar.MONTH, month);
        return time_format.format(cal1.getTime());
    }

    public String repetitiveDateForMonths(String date,int month){
        Date date1 = null;
        try {
            date1 = date_format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            date1 = null;
        }
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        cal1.add(Calendar.MONTH, month);
        return date_format.format(cal1.getTime());
    }

    public String dayFromSDate(String date){
        Calendar cal = Calendar.getInstance();
        Date date1 = null;
        try {
            date1 = date_format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            date1 = null;
        }
        cal.setTime(date1);
        // Returns the day without padding, so day 5 gives "5".
        return cal.get(Calendar.DAY_OF_MONTH)+"";
    }

    public int getMonthFromString(String date){
        Calendar cal = Calendar.getInstance();
        Date date1 = null;
        try {
            date1 = date_format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            date1 = null;
        }
        cal.setTime(date1);
        // Calendar months are 0-based, so adding 1 returns 1 for January through 12 for December.
        return cal.get(Calendar.MONTH)+1;
    }

    public int getYearFromString(String date){
        Calendar cal = Calendar.getInstance();
        Date date1 = null;
        try {
            date1 = date_format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            date1 = null;
        }
        cal.setTime(date1);
        return cal.get(Calendar.YEAR);
    }
}
