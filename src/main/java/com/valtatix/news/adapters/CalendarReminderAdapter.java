/*
 * Lists scheduled programmes with their start time and a bell icon, and lets the user add or
 * remove a matching event in the device calendar. Binding asks hasReminder which bell icon to show
 * and stores the ProgramSchedule as the bell's tag. A bell click reads that tag back in
 * addReminder or removeReminder, then asks hasReminder again to redraw the icon. The three
 * calendar methods find the same event because each one uses the programme id as the event _ID.
 * Each calendar method first checks its permission; if the permission is missing, it requests it
 * through the context as an Activity and does nothing more.
 */
package com.valtatix.news.adapters;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valtatix.news.R;
import com.valtatix.news.model.ProgramSchedule;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class CalendarReminderAdapter extends RecyclerView.Adapter<CalendarReminderAdapter.CalendarReminderViewHolder> {

    /**
     * Held as given, not copied; the row count and row contents follow this list.
     */
    List<ProgramSchedule> reminders;

    /**
     * Used for calendar access and permission requests; those requests cast it to Activity, so it
     * must be one.
     */
    Context context;

    public CalendarReminderAdapter(Context context, List<ProgramSchedule> reminders) {
        this.context = context;
        this.reminders = reminders;
    }

    @Override
    public int getItemCount() {
        return reminders.size();
    }

    @Override
    public CalendarReminderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_programmes_recyclerview_item, parent, false);
        return new CalendarReminderViewHolder(view);
    }

    /**
     * Writes a one-hour calendar event for the programme tagged on the clicked view. getTimeInGmt
     * is read in the pattern yyyy-MM-dd HH:mm:ss as UTC, so a value ending 18:00:00 stores the
     * epoch milliseconds of 18:00 UTC in DTSTART, whatever the device zone.
     */
    public void addReminder(View view) {

        Date startDate = null;
        final ProgramSchedule schedule = (ProgramSchedule) view.getTag();
        String time = schedule.getTimeInGmt();

        Log.e("TIME UNParsed", String.valueOf(time));
        // If the GMT time is null, empty or fails to parse, startDate stays null and no event is
        // written.
        if (time  != null && !time.isEmpty()){

            SimpleDateFormat gmtFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            gmtFormat.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));

            try {
                startDate = gmtFormat.parse(time);
            } catch (Exception e) {
                startDate = null;
            }

        }
        if (startDate == null) {
            return;
        }

        // Without WRITE_CALENDAR, this starts a request with code 101 and writes nothing on this
        // call.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.WRITE_CALENDAR},
                    101);
            return;
        }

        ContentResolver cr = context.getContentResolver();
        ContentValues values = new ContentValues();

        // The programme id becomes the event's own _ID, which is what hasReminder and
        // removeReminder look up; the event goes to calendar id 1.
        values.put(CalendarContract.Events._ID, schedule.getProgramId());
        values.put(CalendarContract.Events.DTSTART, startDate.getTime());
        values.put(CalendarContract.Events.TITLE, schedule.getProgramName());
        values.put(CalendarContract.Events.DESCRIPTION, schedule.getChannelName());
        values.put(CalendarContract.Events.CALENDAR_ID, 1);
        values.put(CalendarContract.Events.DURATION, "+P1H");
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getTimeZone("ETC/UTC").getID());

        // The returned row Uri is ignored; the click handler then calls hasReminder to see whether
        // the event exists.
        cr.insert(CalendarContract.Events.CONTENT_URI, values);


    }

    @Override
    public void onBindViewHolder(final CalendarReminderViewHolder holder, int position) {
        ProgramSchedule programSchedule = reminders.get(position);
        holder.titleView.setText(programSchedule.getProgramName());

        // The time is shown in 12-hour form with an "EAT" prefix. A missing time or one that fails
        // to parse leaves the time view empty, not with the text of the row it last showed.
        holder.timeView.setText("");
        String time = programSchedule.getTime();
        if (time != null && !time.isEmpty()) {
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

            try {
                Date startDate = timeFormat.parse(time);

                // For 20:15:00 this gives "EAT 08:15 PM " with a trailing space; the AM/PM text
                // follows the default locale.
                SimpleDateFormat eatFormat = new SimpleDateFormat("'EAT' hh:mm a ");

                holder.timeView.setText(eatFormat.format(startDate));

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
            // hasReminder queries the calendar on every bind; without READ_CALENDAR it requests
            // that permission and reports false, so the bell shows unselected.
            if (hasReminder(programSchedule))
                holder.bellView.setImageResource(R.drawable.bell_selected);
            else
                holder.bellView.setImageResource(R.drawable.bell_unselected);

            // The tag carries this row's schedule to addReminder and removeReminder, which read it
            // from the clicked view.
            holder.bellView.setTag(programSchedule);
            // A click finds which icon is showing by comparing the constant state of the displayed
            // drawable with that of a freshly loaded bell_unselected.
            holder.bellView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bell's current icon tells whether a reminder is set. After the change
                    // it shows what the calendar holds, so a change that was not made (no
                    // permission, no time) leaves it as it was.
                    if ( holder.bellView.getDrawable().getConstantState() == context.getResources().getDrawable(R.drawable.bell_unselected).getConstantState()){
                        addReminder(view);
                        holder.bellView.setImageResource(hasReminder(programSchedule) ? R.drawable.bell_selected : R.drawable.bell_unselected);
                    }
                    else{
                        removeReminder(view);
                        holder.bellView.setImageResource(hasReminder(programSchedule) ? R.drawable.bell_selected : R.drawable.bell_unselected);

                    }
                }
            });


    }

    /**
     * True when at least one calendar event has an _ID equal to the programme id; only the
     * presence of a row matters, not the projected columns. Without READ_CALENDAR it requests that
     * permission with code 1001 and returns false without querying.
     */
    public boolean hasReminder(ProgramSchedule programme) {

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.READ_CALENDAR},
                    1001);
            return false;
        }

        ContentResolver cr = context.getContentResolver();
        String[] projection = new String[]{
                CalendarContract.Events._ID,
                CalendarContract.Events.TITLE,
                CalendarContract.Events.EVENT_LOCATION,
                CalendarContract.Events.DTSTART,
                CalendarContract.Events.DTEND};
        Cursor cursor = cr.query(CalendarContract.Events.CONTENT_URI, projection, CalendarContract.Events._ID + " = ? ", new String[]{String.valueOf(programme.getProgramId())}, null);


        boolean found = cursor.moveToNext();
        cursor.close();
        if (found) {
            return true;
        } else return false;

    }

    /**
     * Deletes the calendar events whose _ID equals the tagged programme's id; if none match,
     * nothing is deleted. Without WRITE_CALENDAR it starts a request with code 101 and deletes
     * nothing.
     */
    public void removeReminder(View view) {

        ProgramSchedule programme = (ProgramSchedule) view.getTag();

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.WRITE_CALENDAR},
                    101);
            return;
        }

        Uri uri = CalendarContract.Events.CONTENT_URI;
        String selection = CalendarContract.Events._ID + " = ?";
        String[] selectionArgs = new String[]{String.valueOf(programme.getProgramId())};
        context.getContentResolver().delete(uri, selection, selectionArgs);

    }

    /**
     * Holds the title, time and bell views of one row, looked up once when the row is inflated.
     */
    public class CalendarReminderViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView timeView;
        ImageView bellView;

        public CalendarReminderViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textView40);
            timeView = itemView.findViewById(R.id.textView39);
            bellView = itemView.findViewById(R.id.imageView11);
        }


    }
}
