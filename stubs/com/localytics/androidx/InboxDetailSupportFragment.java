// Stand-in for the Localytics SDK's inbox detail fragment, which no registry here serves: shows the
// campaign's creative URL in a WebView and marks the campaign read.
package com.localytics.androidx;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

public class InboxDetailSupportFragment extends Fragment {
    private static final String ARG_CAMPAIGN = "localytics.inbox.campaign";

    public static InboxDetailSupportFragment newInstance(InboxCampaign campaign) {
        InboxDetailSupportFragment fragment = new InboxDetailSupportFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CAMPAIGN, campaign);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        Bundle args = getArguments();
        InboxCampaign campaign = null;
        if (args != null) {
            campaign = Build.VERSION.SDK_INT >= 33
                    ? args.getParcelable(ARG_CAMPAIGN, InboxCampaign.class)
                    : args.getParcelable(ARG_CAMPAIGN);
        }
        if (campaign != null) {
            campaign.setRead(true);
            if (campaign.hasCreative()) {
                webView.loadUrl(campaign.getCreativeUrl());
            }
        }
        return webView;
    }
}
