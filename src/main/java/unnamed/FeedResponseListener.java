/*
 * Handles Volley results for a playlist feed request on behalf of a JsEventDispatcher. Errors
 * become numbered feed error reports, and successful bodies are parsed into playlist items that
 * the dispatcher's PlaylistSession loads. The type chosen at construction picks the body format: 0
 * for a JSON object and any other value for XML text.
 */
package unnamed;

import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.jwplayer.api.json.helpers.PlaylistItemJsonHelper;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public final class FeedResponseListener implements ResponseCallback, ErrorCallback {
  public final JsEventDispatcher owner;
  /**
   * Selects the branch in onResponse; the response object is cast to JSONObject for 0 and to
   * String otherwise.
   */
  public final int type;

  public FeedResponseListener(JsEventDispatcher owner, int type) {
    this.type = type;
    this.owner = owner;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    ErrorReporter2 errorReporter = (ErrorReporter2) this.owner.errorReporter;
    Throwable cause = error.getCause();
    HttpResponse networkResponse = error.networkResponse;

    // A runtime cause whose message mentions a bad URL is reported alone; the status and timeout
    // checks run only when it does not match.
    if (cause instanceof RuntimeException
        && error.getMessage() != null
        && error.getMessage().contains("Bad URL")) {
      errorReporter.report(302003, "Error code: 302003 Related malformed URL");
    } else {
      // A 404 yields 302400 and a 503 yields 302599, while statuses outside 400 to 599 report
      // nothing here; the timeout check below runs separately from the status checks.
      if (networkResponse != null) {
        if (networkResponse.statusCode >= 400 && networkResponse.statusCode <= 499) {
          errorReporter.report(302400, "Error code: 302400 Related Feed NetworkError");
        }
        if (networkResponse.statusCode >= 500 && networkResponse.statusCode <= 599) {
          errorReporter.report(302599, "Error code: 302599 Related Feed NetworkError");
        }
      }
      if (error instanceof TimeoutError) {
        errorReporter.report(302001, "Error code: 302001 Related Feed NetworkError");
      }
    }
  }

  @Override
  public void onResponse(Object obj) {
    switch (this.type) {
      case 0:
        JSONObject response = (JSONObject) obj;
        JsEventDispatcher jsEventDispatcher = this.owner;
        PlaylistSession session = (PlaylistSession) jsEventDispatcher.playerBridge;
        // A null response is ignored without any report.
        if (response != null) {
          // The raw JSON is stored before parsing, so it stays set even when reading the playlist
          // array fails.
          session.feedJson = response;
          PlaylistItemJsonHelper playlistItemJsonHelper =
              EnumParser.createPlaylistItemJsonHelper();
          try {
            session.loadPlaylist(
                playlistItemJsonHelper.a(response.getJSONArray("playlist")));
          } catch (JSONException unused) {
            ((ErrorReporter2) jsEventDispatcher.errorReporter)
                .report(302611, "Error code: 302611 Related Feed JSON Parsing Error");
          }
        }
        break;
      default:
        String str = (String) obj;
        JsEventDispatcher dispatcher = this.owner;
        PlaylistSession playlistSession = (PlaylistSession) dispatcher.playerBridge;
        try {
          // A null or empty body is reported as an empty playlist rather than as a parse error.
          if (str != null && !str.isEmpty()) {
            XMLReader xmlReaderNewXMLReader =
                SAXParserFactory.newInstance().newSAXParser().getXMLReader();
            // External entities are never resolved while parsing the feed.
            xmlReaderNewXMLReader.setFeature(
                "http://xml.org/sax/features/external-general-entities", false);
            xmlReaderNewXMLReader.setFeature(
                "http://xml.org/sax/features/external-parameter-entities", false);

            // The handler gathers playlist items while the reader parses; its items list is read
            // only after parse returns.
            FeedXmlHandler feedXmlHandler = new FeedXmlHandler();
            xmlReaderNewXMLReader.setContentHandler(feedXmlHandler);
            InputSource inputSource = new InputSource(new StringReader(str));
            inputSource.setEncoding("UTF-8");
            xmlReaderNewXMLReader.parse(inputSource);
            ArrayList arrayList = feedXmlHandler.items;
            PlaylistItemJsonHelper playlistItemJsonHelperCreatePlaylistItemJsonHelper =
                EnumParser.createPlaylistItemJsonHelper();

            try {
              // A failure to build the feed_data JSON is only printed, and the items are still
              // loaded below.
              playlistSession.feedJson =
                  new JSONObject()
                      .put(
                          "feed_data",
                          playlistItemJsonHelperCreatePlaylistItemJsonHelper.d(
                              arrayList));
            } catch (JSONException e) {
              e.printStackTrace();
            }
            playlistSession.loadPlaylist(arrayList);
          } else {
            dispatcher.reportEmptyPlaylistError();
          }
        } catch (ParserConfigurationException
                | SAXException
                | IOException
                unused) {
          ((ErrorReporter2) dispatcher.errorReporter)
              .report(302601, "Error code: 302601 Related Feed XML Parsing Error");
        }
    }
  }
}
