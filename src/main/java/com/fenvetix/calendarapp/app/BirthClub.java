/*
 * Fetches an XML post summary over HTTP and turns it into a BirthClubPost carrying a Status.
 * BirthClubTask builds the URL from the application's reference date, formatted with a resource
 * pattern in the app locale, calls getBirthClubPost and stores the result on the application.
 * getBirthClubPost parses the stream with the SAX handler BirthClubParser, which fills the post
 * from element text as each element closes. Connection errors, parse errors and a missing group
 * URL are reported through the post's status instead of thrown. The task runs in the background
 * through execute or on the caller's thread through doInForeground.
 */
package com.fenvetix.calendarapp.app;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;

import com.fenvetix.app.LocaleUtils;
import com.fenvetix.calendarapp.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.joda.time.DateTime;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class BirthClub {
	/**
	 * A post keeps UNKNOWN until a statusCode element or an error path sets its status.
	 */
	public static enum Status {
		UNKNOWN, SUCCESS, CONNECTION_ERROR, SERVER_INTERACTION_ERROR, PAYLOAD_ERROR
	}

	public BirthClub() {
	}
	
	/**
	 * Retrieve and extract a BirthClubPost from the url specified.
	 * @param url The URL to an XML BirthClubPost.
	 * @return A BirthClubPost.
	 */
	public BirthClubPost getBirthClubPost(String url) {
		// A new parser is made on every call, so each call fetches the URL again.
		return new BirthClubParser(url).getBirthClubPost();
	}

	/**
	 * Fields stay null when their element is absent from the response.
	 */
	public class BirthClubPost {
		public String title = null;
		public String url = null;
		public Drawable avatar = null;
		public String screenName = null;
		public Status status = Status.UNKNOWN;
		public String groupUrl = null;
		public BirthClubPost() {
		}
	}

	/**
	 * Example xml payload
<response>
  <statusCode>200</statusCode>
  <statusMessage/>
    <post_url>...</post_url>
    <post_title>...</post_title>
    <post_author>...</post_author>
    <post_avatar>...</post_avatar>
    <post_screen_name>...</post_screen_name>
    <group_url>...</group_url>
</response>
  	 */
	public class BirthClubParser extends DefaultHandler {
		private BirthClubPost post = null;
		private final String url;
		/**
		 * Holds the text since the last handled end tag; trim strips the whitespace that comes
		 * before a leaf element's start tag.
		 */
		private final StringBuilder characterData;
		/**
		 * Set once the response element closes or an error is recorded; while false,
		 * getBirthClubPost fetches and parses again.
		 */
		private boolean parsed = false;

		public static final String TAG_RESPONSE = "response";
		public static final String TAG_STATUS = "statusCode";
		public static final String TAG_TITLE = "post_title";
		public static final String TAG_URL = "post_url";
		public static final String TAG_AVATAR = "post_avatar";
		public static final String TAG_SCREEN_NAME = "post_screen_name";
		public static final String TAG_GROUP_URL = "group_url";

		public BirthClubParser(String url) {
			Log.v("BaseApplication", "BirthClub preparing to parse " + url);
			this.url = url;
			this.characterData = new StringBuilder();
		}

		public BirthClubPost getBirthClubPost() {
			if (!this.parsed) {
				parse();
			}
			return this.post;
		}

		public void parse() {
			InputStream urlInputStream = null;
			try {
				URL url = new URL(this.url);
				URLConnection conn = url.openConnection();

				urlInputStream = conn.getInputStream();
				SAXParserFactory spf = SAXParserFactory.newInstance();
				if (spf != null) {
					spf.setNamespaceAware(true);
					try {
						// Turns off external entity loading; a parser that rejects these features
						// throws and the parse still goes ahead.
						spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
						spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					} catch (Exception e) {
						// parser does not support these features
					}
					SAXParser parser = spf.newSAXParser();
					// Drives startElement, characters and endElement on this handler, which fill
					// the post.
					parser.parse(urlInputStream, this);
				}
			} catch (IOException e) {
				Log.e("BaseApplication",
						"BirthClub exception retrieving " + this.url + ", "
								+ e.getMessage());
				this.post = new BirthClubPost();
				this.post.status = Status.CONNECTION_ERROR;
				this.parsed = true;
			} catch (Exception e) {
				Log.e("BaseApplication",
						"BirthClub exception retrieving/parsing " + this.url
								+ ", " + e.getMessage());
				this.post = new BirthClubPost();
				this.post.status = Status.PAYLOAD_ERROR;
				this.parsed = true;
			} finally {
				if (urlInputStream != null) {
					try {
						urlInputStream.close();
					} catch (Exception e) {
						// ignore
					}
				}
			}
			// No response element means no post was created; an empty one is made so callers never
			// receive null.
			if (this.post == null) {
				this.post = new BirthClubPost();
			}
			// A blank group URL overrides any earlier status, so even statusCode 200, or a
			// CONNECTION_ERROR post, ends up PAYLOAD_ERROR.
			if (this.post.groupUrl == null || this.post.groupUrl.length() == 0) {
				this.post.status = Status.PAYLOAD_ERROR;
				this.parsed = true;
			}
		}

		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) {
			// Matched on localName because the factory is namespace-aware; each response start
			// begins a fresh post.
			if (localName.equalsIgnoreCase(TAG_RESPONSE)) {
				this.post = new BirthClubPost();
				this.parsed = false;
			}
		}

		@Override
		public void endElement(String uri, String localName, String qName) {
			// Elements before response are ignored and their text keeps accumulating until a post
			// exists.
			if (this.post != null) {
				String value = this.characterData.toString().trim();
				if (localName.equalsIgnoreCase(TAG_RESPONSE)) {
					this.parsed = true;
				} else if (localName.equalsIgnoreCase(TAG_STATUS)) {
					Log.v("BaseApplication", "BirthClub xml " + TAG_STATUS
							+ ": " + value);
					try {
						int status = Integer.parseInt(value);
						// "200" gives SUCCESS, "404" gives SERVER_INTERACTION_ERROR and
						// non-numeric text such as "abc" gives PAYLOAD_ERROR.
						if (200 == status) {
							this.post.status = Status.SUCCESS;
						} else {
							this.post.status = Status.SERVER_INTERACTION_ERROR;
						}
					} catch (Exception e) {
						Log.e("BaseApplication",
								"Error parsing BirthClub statusCode", e);
						this.post.status = Status.PAYLOAD_ERROR;
					}
				} else if (localName.equalsIgnoreCase(TAG_TITLE)) {
					Log.v("BaseApplication", "BirthClub xml " + TAG_TITLE
							+ ": " + value);
					this.post.title = value;
				} else if (localName.equalsIgnoreCase(TAG_URL)) {
					Log.v("BaseApplication", "BirthClub xml " + TAG_URL + ": "
							+ value);
					this.post.url = value;
				} else if (localName.equalsIgnoreCase(TAG_AVATAR)) {
					Log.v("BaseApplication", "BirthClub xml " + TAG_AVATAR
							+ ": " + value);
					// The avatar is fetched during parsing, so this network call runs on the
					// parsing thread.
					this.post.avatar = NetworkUtil.fetchDrawable(value);
				} else if (localName.equalsIgnoreCase(TAG_SCREEN_NAME)) {
					Log.v("BaseApplication", "BirthClub xml "
							+ TAG_SCREEN_NAME + ": " + value);
					this.post.screenName = value;
				} else if (localName.equalsIgnoreCase(TAG_GROUP_URL)) {
					Log.v("BaseApplication", "BirthClub xml " + TAG_GROUP_URL
							+ ": " + value);
					this.post.groupUrl = value;
				}

				// Cleared after every end tag so the next element's value starts empty.
				this.characterData.setLength(0);
			}
		}

		@Override
		public void characters(char[] ch, int start, int length) {
			// The parser may deliver one element's text in several chunks, so chunks are appended.
			this.characterData.append(ch, start, length);
		}
	}

	// /////////////////////////////////////////
	// Async Task

	public class BirthClubTask extends AsyncTask<Void, Void, Void> {
		BaseApplication application = null;
		BirthClub club = null;

		public BirthClubTask(BaseApplication app, BirthClub bc) {
			this.application = app;
			this.club = bc;
		}

		// Runs the task synchronously on the calling thread
		public void doInForeground() {
			// Does network I/O on the calling thread, so calling it from the UI thread blocks the
			// UI.
			doWork();
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			return doWork();
		}

		private Void doWork() {
			// Both references are needed; without them the task only logs a warning.
			if (this.application != null && this.club != null) {
				DateTime duedate = this.application.getRefDate();
				if (duedate == null) {
					Log.v("BaseApplication",
							"BirthClubTask: no due date available.");
				} else if (!NetworkUtil.isNetworkAvailable(this.application)) {
					Log.v("BaseApplication",
							"BirthClubTask: no network available.");
				} else {
					String format = application
							.getString(R.string.birth_club_date_format);
					LocaleUtils luclUtils = ((CalendarApp) BaseApplication
							.getContextInstance()).getLocaleUtils();
					// The date is formatted in the app's locale and passed as the format argument
					// of the birth_club string.
					SimpleDateFormat dateFormatter = new SimpleDateFormat(
							format, luclUtils.getAppLocale());
					String dueDateString = dateFormatter.format(duedate.toDate());
					String url = this.application.getString(
							R.string.birth_club, dueDateString);
					// An empty URL means no feed is set for this locale, so no fetch is made.
					if (url == null || url.equals("")) {
						Log.v("BaseApplication",
								"BirthClubTask: no BirthClub URL available, not set for locale?");
					} else {
						// The post is stored whatever its status, so callers must check status
						// before using its fields.
						this.application.setBirthClubPost(club
								.getBirthClubPost(url));
						BirthClubPost bcp = this.application
								.getBirthClubPost();
						if (bcp != null) {
							Log.v("BaseApplication", "BirthClubPost set to: "
									+ bcp.title);
						}
					}
				}
			} else {
				Log.w("BaseApplication",
						"BirthClubTask: uninitialized. Need Application and BirthClub.");
			}
			return null;
		}
	}

}
