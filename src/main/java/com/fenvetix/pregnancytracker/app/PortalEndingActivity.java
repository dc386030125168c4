/*
 * Shows a screen with an optional HTML note and a learn-more control, and picks per-country
 * content from the default locale. Tapping the control hides the content block and loads an
 * external page into the WebView that shares the layout with it. The country code of the default
 * locale decides both that page's URL and an asset file name. Sweden and Spain each get their own
 * choice, and every other country falls back to a shared default.
 */
package com.fenvetix.pregnancytracker.app;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvetix.pregnancytracker.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

public class PortalEndingActivity extends Activity {
	private static final String TAG = PortalEndingActivity.class.getName();
	
	private final static String SE_URL = "http://se.portal.example/e25001931";
	private static final String ES_URL = "http://es.portal.example/a25004883/preguntas-frecuentes";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.RGBA_8888);
        setContentView(R.layout.country_portal_edition_ending_notification);
        final TextView note = (TextView) findViewById(R.id.portal_ending_note);
        
        final LinearLayout portalEndingContentBlock = (LinearLayout) findViewById(R.id.portal_ending_content_block);
        final WebView webView = (WebView) findViewById(R.id.portal_ending_webview);
        
        final String noteText = getResources().getString(R.string.portal_ending_note); 
        // An empty string resource hides the note view. A non-empty one is parsed as HTML, so
        // markup in the resource shows as styled text.
        if (noteText.length() > 0) {
        	note.setText(Html.fromHtml(getResources().getString(R.string.portal_ending_note)));
        }
        else {
        	findViewById(R.id.portal_ending_note).setVisibility(View.GONE);
        }
        
        findViewById(R.id.portal_ending_learn_more).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// INVISIBLE keeps the content block's space in the layout, unlike GONE, while the
				// WebView is shown.
				portalEndingContentBlock.setVisibility(View.INVISIBLE);
				webView.setVisibility(View.VISIBLE);
				webView.loadUrl(getNoticeExternalUrl());
			}
        });
    }
	

	/**
	 * Reads the locale-chosen asset line by line and joins the lines with no separator, so the
	 * file's line breaks are dropped. On an IOException it logs the error and returns whatever was
	 * read so far, which may be empty.
	 */
	private String getHtml() {
		
		StringBuilder builder = new StringBuilder();
		try {
			InputStream is = this.getAssets().open(getNoticeFileName());

			BufferedReader in = new BufferedReader(new InputStreamReader(is));

			String line = "";
			while ((line = in.readLine()) != null) {
				builder.append(line);
			}
			in.close();
		} catch (IOException e) {
			Log.e(TAG, String.format("Error opening portal ending notice html for file: %s", getNoticeFileName()), e);
		}

		return builder.toString();
	}

	private String getNoticeFileName() {
		String suffix = "";
		// Only the country is compared, never the language. For example, a default country of SE
		// gives "html-static/portal-ending-notice-se.html", and any country other than SE or ES
		// gives the unsuffixed name.
		if (Locale.getDefault().getCountry().equals(new Locale("sv", "SE").getCountry())) {
			suffix = "-se";
		}
		else if (Locale.getDefault().getCountry().equals(new Locale("es", "ES").getCountry())) {
			suffix = "-es";
		}
		
		return String.format("html-static/portal-ending-notice%s.html", suffix);
	}

	private String getNoticeExternalUrl() {
		String externalUrl = "";
		// Uses the same country checks as getNoticeFileName, and any other country gives an empty
		// string.
		if (Locale.getDefault().getCountry().equals(new Locale("sv", "SE").getCountry())) {
			externalUrl = SE_URL;
		}
		else if (Locale.getDefault().getCountry().equals(new Locale("es", "ES").getCountry())) {
			externalUrl = ES_URL;
		}
		
		return externalUrl;
	}
}
