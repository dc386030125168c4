/*
 * Binds a calendar-date list row to three text views: the day of the month, the full weekday name,
 * and the abbreviated month with the year. Both formatters are built once per holder. They use the
 * first locale in the view context's configuration, with its extensions removed, so the rows
 * follow the device language.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvetix.pregnancytracker.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class DayViewHolder extends BaseViewHolder {
   public final TextView dayDigitView;
   public final TextView weekDayView;
   public final TextView monthYearView;
   public final SimpleDateFormat monthYearFormat;
   public final SimpleDateFormat weekDayFormat;

   public DayViewHolder(View view) {
      super(view, null);
      this.dayDigitView = (TextView)view.findViewById(R.id.day_digit);
      this.weekDayView = (TextView)view.findViewById(R.id.week_day);
      this.monthYearView = (TextView)view.findViewById(R.id.month_year);
      Context context = view.getContext();
      context.getClass();
      // stripExtensions drops locale extension keys, such as a calendar or numbering-system
      // override, so formatting uses only the base language, script and region.
      Locale locale = context.getResources().getConfiguration().getLocales().get(0).stripExtensions();
      this.monthYearFormat = new SimpleDateFormat("MMM yyyy", locale);
      context = view.getContext();
      context.getClass();
      locale = context.getResources().getConfiguration().getLocales().get(0).stripExtensions();
      // EEEE yields the full weekday name, while MMM yyyy above yields an abbreviated month and a
      // four-digit year.
      this.weekDayFormat = new SimpleDateFormat("EEEE", locale);
   }

   @Override
   public final void bindItem(ListItem5 item, int position) {
      item.getClass();
      // The item must be a CalendarDateModule; any other ListItem5 throws ClassCastException.
      Calendar date = ((CalendarDateModule)item).getDate();
      // Field 5 is Calendar.DAY_OF_MONTH, so the text is 1 to 31 with no zero padding.
      int dayOfMonth = date.get(5);
      String weekDay = this.weekDayFormat.format(date.getTime());
      String monthYear = this.monthYearFormat.format(date.getTime());
      TextView dayDigit = this.dayDigitView;
      String dayText = String.valueOf(dayOfMonth);
      dayDigit.setText((CharSequence)dayText);
      this.weekDayView.setText((CharSequence)weekDay);
      this.monthYearView.setText((CharSequence)monthYear);
   }
}
