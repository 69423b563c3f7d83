/*
 * Shows the TV programme schedule for one date as a list grouped by channel. onCreate reads the
 * date from the arguments and starts loadProgrammes. loadProgrammes formats the date, fetches the
 * schedule with Retrofit, fills programmesByChannel and channelsById, and then calls setupViews to
 * attach a ChannelsDetailsAdapter built from both maps. The maps live on the fragment, so
 * onActivityCreated can rebuild the list from them when a new view is created, without another
 * request.
 */
package com.valtatix.news.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtatix.news.R;
import com.valtatix.news.adapters.ChannelsDetailsAdapter;
import com.valtatix.news.model.Channel2;
import com.valtatix.news.model.ProgramSchedule;
import com.valtatix.news.model.ProgramScheduleResponse;
import com.valtatix.news.network.ApiService;
import com.valtatix.news.network.RetrofitFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TVGuideProgrammeListFragment extends Fragment {

    @BindView(R.id.recyclerView)
    RecyclerView channelsRecyclerView;
    @BindView(R.id.progressLayout)
    View progressBar;

    /**
     * Set from the arguments in onCreate; without arguments it stays null and no request is sent.
     */
    Date selectedDate;

    /**
     * Programmes keyed by channel id, each list in the order the response gives them; channelsById
     * holds one channel entry for each of these keys.
     */
    Map<Integer, List<ProgramSchedule>> programmesByChannel = new HashMap<>();
    Map<Integer, Channel2> channelsById = new HashMap<>();


    public static Fragment newInstance(Date selectedDate) {

        TVGuideProgrammeListFragment fragment = new TVGuideProgrammeListFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("date", selectedDate);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.programme_list_fragment, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading starts here rather than in onCreateView, so it runs once per fragment instance,
        // not once per view.
        if (getArguments() != null) {
            selectedDate = (Date) getArguments().getSerializable("date");
            loadProgrammes();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A view made again after the programmes arrived shows them without a new request.
        if (!programmesByChannel.isEmpty()) {
            progressBar.setVisibility(View.GONE);
            setupViews();
        }
    }

    private void loadProgrammes() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("azam_tv_shared_pref", Activity.MODE_PRIVATE);
        String lang = sharedPreferences.getString("LangSharedPrefKey", "en");

        // The date is sent as year-month-day with dashes, formatted in the device's default time
        // zone.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = dateFormat.format(selectedDate);

        Log.e("Date String", dateStr);

        ApiService service = RetrofitFactory.getTanRetrofit().create(ApiService.class);
        service.getPrograms(lang, dateStr).enqueue(new Callback<ProgramScheduleResponse>() {
            @Override
            public void onResponse(Call<ProgramScheduleResponse> call, Response<ProgramScheduleResponse> response) {

                progressBar.setVisibility(View.GONE);
                if (response != null) {
                    ProgramScheduleResponse wrapper = response.body();

                    // A null body or programme list makes the loop throw; the exception is printed
                    // and nothing is shown, with the progress view already hidden.
                    try {
                        for (ProgramSchedule programme : wrapper.getPrograms()) {
                            // For example, programmes on channels 3, 3 and 7 give {3: [first,
                            // second], 7: [third]}. Each programme rebuilds the channel entry for
                            // its id, so the last programme's name and logo for that id are kept.
                            List<ProgramSchedule> programmeList = programmesByChannel.get(programme.getChannelId());
                            if (programmeList == null) {
                                programmeList = new ArrayList<>();
                            }
                            programmeList.add(programme);

                            programmesByChannel.put(programme.getChannelId(), programmeList);

                            Channel2 channel = new Channel2();
                            channel.setId(programme.getChannelId());
                            channel.setChannelName(programme.getChannelName());
                            channel.setLogo(programme.getChannelImage());

                            channelsById.put(programme.getChannelId(), channel);
                        }

                        // Called once, after every programme has been grouped, so the adapter
                        // receives the complete maps.
                        setupViews();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ProgramScheduleResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                t.printStackTrace();
            }
        });
    }

    @SuppressLint("WrongConstant")
    private void setupViews() {

        Log.e("SetupViews", " Called");
        // A new layout manager and adapter are made on each call, so a second call after the view
        // is recreated attaches the same maps to the new RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        channelsRecyclerView.setLayoutManager(layoutManager);
        ChannelsDetailsAdapter adapter = new ChannelsDetailsAdapter(getActivity(), channelsById, programmesByChannel);
        channelsRecyclerView.setAdapter(adapter);
    }
}
