/*
 * Shows one sticker category as a four-column grid. The "position" argument picks an entry of
 * Constant.stickerlist, and that entry's images string is parsed as a JSON array of objects. Each
 * object's "image" string becomes one item handed to StickerAdapter, so the list must already be
 * filled before this fragment's view is created.
 */
package com.torletor.postmedia.socialmediapostmaker.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torletor.postmedia.socialmediapostmaker.R;
import com.torletor.postmedia.socialmediapostmaker.adapter.StickerAdapter;
import com.torletor.postmedia.socialmediapostmaker.model.Constant;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class fragmentlove extends Fragment
{
    RecyclerView Rvstickerlist;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_tab1, container, false);

        // Bundle.getInt returns 0 when "position" is absent, so a missing argument shows the first
        // category; getArguments itself must not be null.
        int Catpos = getArguments().getInt("position");


        final ArrayList<String> stickerimagelist = new ArrayList<>();

        try
        {
            JSONArray jsonArray = new JSONArray(Constant.stickerlist.get(Catpos).images);

            for (int i = 0; i < jsonArray.length(); i++)
            {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                stickerimagelist.add(jsonObject.getString("image"));
            }

        }
        catch (JSONException e)
        {
            // A malformed string stops parsing here, but images already added stay in the list and
            // are still shown.
            e.printStackTrace();

        }
        Rvstickerlist = view.findViewById(R.id.Rvthumbnails);
        Rvstickerlist.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        Rvstickerlist.setHasFixedSize(true);

        StickerAdapter adapter = new StickerAdapter(getActivity(), stickerimagelist);
        Rvstickerlist.setAdapter(adapter);

        return view;
    }


}
