/*
 * Lists a channel's scheduled programmes with the programme name and its start time shown in
 * 12-hour form with an "EAT" prefix.
 */
package com.valtatix.news.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtatix.news.R;
import com.valtatix.news.model.Channel2;
import com.valtatix.news.model.ProgramSchedule;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TVGuideProgrammesAdapter extends RecyclerView.Adapter<TVGuideProgrammesAdapter.TVGuideProgrammesViewHolder> {

    List<ProgramSchedule> programmes;

    Context context;

    /**
     * Kept from the constructor; binding does not read it.
     */
    Channel2 channel;

    public TVGuideProgrammesAdapter(Context context, Channel2 channel, List<ProgramSchedule> programmes) {
        this.context = context;
        this.channel = channel;
        this.programmes = programmes;
    }

    @Override
    public int getItemCount() {
        return programmes.size();
    }

    @Override
    public TVGuideProgrammesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_guide_programmes_recyclerview, parent, false);
        return new TVGuideProgrammesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TVGuideProgrammesViewHolder holder, int position) {
        ProgramSchedule programSchedule = programmes.get(position);
        holder.titleView.setText(programSchedule.getProgramName());
        String gmt = programSchedule.getTimeInGmt();
        String time = programSchedule.getDate() + " " + gmt;
        try {
            String time24 = programSchedule.getTime();

            // HH:mm reads hours and minutes from the start of the value and ignores any trailing
            // text, so both "19:45" and "19:45:00" display as "EAT 07:45 PM". The AM/PM text
            // follows the default locale.
            SimpleDateFormat twentyFourHourFormat = new SimpleDateFormat("HH:mm");
            SimpleDateFormat twelveHourFormat = new SimpleDateFormat("hh:mm a");
            Date dt = twentyFourHourFormat.parse(time24);
            Log.e("24HourDt", dt.toString());
            Log.e("12HourDt", twelveHourFormat.format(dt));


            holder.timeView.setText("EAT "+ twelveHourFormat.format(dt));
        } catch (Exception e) {
            e.printStackTrace();
            holder.timeView.setText("");
        }

    }

    /**
     * Holds the title and time views of one programme row.
     */
    public class TVGuideProgrammesViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView timeView;

        public TVGuideProgrammesViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textView31);
            timeView = itemView.findViewById(R.id.textView32);
        }
    }
}
