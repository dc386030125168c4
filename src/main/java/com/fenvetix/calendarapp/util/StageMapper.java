package com.fenvetix.calendarapp.util;

/**
 * Given a start date and end date calculates a time period which represents
 * some measure between the two dates
 * 
 */
public interface StageMapper {
}
