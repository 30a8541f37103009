package com.alvevel.learnkorean.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.alvevel.learnkorean.util.AppInitializer;
import com.alvevel.learnkorean.util.Logger;
import com.alvevel.learnspeak.japanese.R;

public class AdsFragment extends Fragment {
	
	AdView adView;
	
    @Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_ads, container, false);
		adView = (AdView) v.findViewById(R.id.adView);
		Logger.log("alvevel","on start load ads");
		// Premium users get the whole fragment hidden and no ad request.
		if (!AppInitializer.getBoolean("isPremium",false)) {
	        AdRequest adRequest = new AdRequest.Builder().build();
	        adView.loadAd(adRequest);
		} else {
			v.setVisibility(View.GONE);
		}
		return v;

	}

	/** Called before the fragment is destroyed. */
	@Override
	public void onDestroy() {
	  Logger.log("alvevel","onDestroy ads");
	  // Releases the ad view before the fragment itself is torn down.
	  adView.destroy();
	  super.onDestroy();
	}
	
	@Override
	public void onDestroyView() {
	  Logger.log("alvevel","onDestroyView ads");
	  super.onDestroyView();
	}

	@Override
	public void onPause() {
	    if (adView != null) {
	        // Paused before super.onPause and resumed after super.onResume, mirroring the
	        // lifecycle order.
	        adView.pause();
	    }
	    super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	    if (adView != null) {
	        adView.resume();
	    }
	}

}
