/*
 * Reads and writes a content page as JSON through Apollo's Adapter API. readPage calls selectName
 * against pageFieldNames, and each index it returns picks the adapter for one field. The values
 * gather in locals until selectName returns an index that matches no case; then one
 * ContentPageData is built. writePage emits the same 28 names in the same order, writing JSON null
 * for every absent value. Neither method begins or ends the enclosing object, so the caller must
 * place the reader or writer inside it.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public abstract class PageDataCodec implements Adapter {
   /**
    * A name's position in this list is its case number in readPage: "body" is at index 9, so case
    * 9 reads the body. Reordering the list without renumbering the cases sends values into the
    * wrong fields. writePage spells the names out itself, so renaming a field means changing both
    * places.
    */
   public static final List pageFieldNames = kotlin.collections.CollectionsKt.listOf(new String[]{"title", "imgAltText", "imgPhotoCredit", "imgUrlMain", "summary", "teaser", "tableOfContents", "tocHeadingOverride", "displayToc", "body", "sourcesPublic", "doNotTrack", "showByline", "showAdvisoryBoard", "lastReviewedDate", "expertName", "expertPage", "medicalReviewerName", "medicalReviewerPage", "factCheckerName", "factCheckerPage", "showAffiliateDisclaimer", "brandedContentSponsor", "brandedContentSponsorImg", "brandedContentSponsorUrl", "excludeFromAdvertising", "pageAdData", "urlMappings"});

   public static ContentPageData readPage(JsonReader reader, CustomScalarAdapters adapterContext) throws java.io.IOException {
      // These getClass() calls make a null reader or context fail with NullPointerException before
      // any reading starts.
      reader.getClass();
      adapterContext.getClass();
      // Every local starts as null, so a name missing from the JSON leaves that field null in the
      // result.
      String title = null;
      String imgAltText = null;
      String imgPhotoCredit = null;
      String imgUrlMain = null;
      String summary = null;
      String teaser = null;
      String tableOfContents = null;
      String tocHeadingOverride = null;
      Boolean displayToc = null;
      String body = null;
      String sourcesPublic = null;
      Boolean doNotTrack = null;
      Boolean showByline = null;
      Boolean showAdvisoryBoard = null;
      String lastReviewedDate = null;
      ExpertName expertName = null;
      ExpertPage expertPage = null;
      MedicalReviewerInfo medicalReviewerName = null;
      MedicalReviewerPage medicalReviewerPage = null;
      FactCheckerInfo factCheckerName = null;
      FactCheckerPage factCheckerPage = null;
      Boolean showAffiliateDisclaimer = null;
      String brandedContentSponsor = null;
      String brandedContentSponsorImg = null;
      String brandedContentSponsorUrl = null;
      Boolean excludeFromAdvertising = null;
      PageAdData pageAdData = null;
      List urlMappings = null;

      // The loop has no other exit than the default case's return. A name that appears twice is
      // read twice, and the later value wins.
      while(true) {
         switch(reader.selectName(PageDataCodec.pageFieldNames)) {
            case 0:
               // The nullable String adapter accepts a JSON null and yields null, so scalar fields
               // need no peek before reading.
               title = (String)Adapters.NullableStringAdapter.fromJson(reader, adapterContext);
               break;
            case 1:
               imgAltText = (String)Adapters.NullableStringAdapter.fromJson(reader, adapterContext);
               break;
            case 2:
               imgPhotoCredit = (String)Adapters.NullableStringAdapter.fromJson(reader, adapterContext);
               break;
            case 3:
               imgUrlMain = (String)Adapters.NullableStringAdapter.fromJson(reader, adapterContext);
               break;
            case 4:
               summary = (String)Adapters.NullableStringAdapter.fromJson(reader, adapterContext);
               break;
            case 5:
               teaser = (String)Adapters.NullableStringAdapter.fromJson(reader, adapterContext);
               break;
            case 6:
               tableOfContents = (String)Adapters.NullableStringAdapter.fromJson(reader, adapterContext);
               break;
            case 7:
               tocHeadingOverride = (String)Adapters.NullableStringAdapter.fromJson(reader, adapterContext);
               break;
            case 8:
               // Boolean fields use the nullable Boolean adapter, so a JSON null becomes a null
               // Boolean rather than false.
               displayToc = (Boolean)Adapters.NullableBooleanAdapter.fromJson(reader, adapterContext);
               break;
            case 9:
               body = (String)Adapters.NullableStringAdapter.fromJson(reader, adapterContext);
               break;
            case 10:
               sourcesPublic = (String)Adapters.NullableStringAdapter.fromJson(reader, adapterContext);
               break;
            case 11:
               doNotTrack = (Boolean)Adapters.NullableBooleanAdapter.fromJson(reader, adapterContext);
               break;
            case 12:
               showByline = (Boolean)Adapters.NullableBooleanAdapter.fromJson(reader, adapterContext);
               break;
            case 13:
               showAdvisoryBoard = (Boolean)Adapters.NullableBooleanAdapter.fromJson(reader, adapterContext);
               break;
            case 14:
               lastReviewedDate = (String)Adapters.NullableStringAdapter.fromJson(reader, adapterContext);
               break;
            case 15: {
               // The second ObjectAdapter argument is true for every nested object here except
               // pageAdData, which passes false; writePage uses the same flag for each field.
               ObjectAdapter adapter = new ObjectAdapter(ExpertNameType.INSTANCE, true);
               Object parsed;
               // A JSON null is consumed and read as a missing object.
               if (reader.peek() == JsonReader.Token.NULL) {
                  reader.nextNull();
                  parsed = null;
               } else {
                  parsed = adapter.fromJson(reader, adapterContext);
               }
               expertName = (ExpertName)parsed;
               break;
            }
            case 16: {
               // Same null handling as expertName: the null token is consumed explicitly so the
               // object adapter only ever sees an actual object.
               ObjectAdapter adapter = new ObjectAdapter(TypenameAdapter7.INSTANCE, true);
               Object parsed;
               if (reader.peek() == JsonReader.Token.NULL) {
                  reader.nextNull();
                  parsed = null;
               } else {
                  parsed = adapter.fromJson(reader, adapterContext);
               }
               expertPage = (ExpertPage)parsed;
               break;
            }
            case 17: {
               ObjectAdapter adapter = new ObjectAdapter(TypenameAdapter9.INSTANCE, true);
               Object parsed;
               if (reader.peek() == JsonReader.Token.NULL) {
                  reader.nextNull();
                  parsed = null;
               } else {
                  parsed = adapter.fromJson(reader, adapterContext);
               }
               medicalReviewerName = (MedicalReviewerInfo)parsed;
               break;
            }
            case 18: {
               ObjectAdapter adapter = new ObjectAdapter(MedicalReviewerPageType.INSTANCE, true);
               Object parsed;
               if (reader.peek() == JsonReader.Token.NULL) {
                  reader.nextNull();
                  parsed = null;
               } else {
                  parsed = adapter.fromJson(reader, adapterContext);
               }
               medicalReviewerPage = (MedicalReviewerPage)parsed;
               break;
            }
            case 19: {
               ObjectAdapter adapter = new ObjectAdapter(FactCheckerType.INSTANCE, true);
               Object parsed;
               if (reader.peek() == JsonReader.Token.NULL) {
                  reader.nextNull();
                  parsed = null;
               } else {
                  parsed = adapter.fromJson(reader, adapterContext);
               }
               factCheckerName = (FactCheckerInfo)parsed;
               break;
            }
            case 20: {
               ObjectAdapter adapter = new ObjectAdapter(TypenameAdapter8.INSTANCE, true);
               Object parsed;
               if (reader.peek() == JsonReader.Token.NULL) {
                  reader.nextNull();
                  parsed = null;
               } else {
                  parsed = adapter.fromJson(reader, adapterContext);
               }
               factCheckerPage = (FactCheckerPage)parsed;
               break;
            }
            case 21:
               showAffiliateDisclaimer = (Boolean)Adapters.NullableBooleanAdapter.fromJson(reader, adapterContext);
               break;
            case 22:
               brandedContentSponsor = (String)Adapters.NullableStringAdapter.fromJson(reader, adapterContext);
               break;
            case 23:
               brandedContentSponsorImg = (String)Adapters.NullableStringAdapter.fromJson(reader, adapterContext);
               break;
            case 24:
               brandedContentSponsorUrl = (String)Adapters.NullableStringAdapter.fromJson(reader, adapterContext);
               break;
            case 25:
               excludeFromAdvertising = (Boolean)Adapters.NullableBooleanAdapter.fromJson(reader, adapterContext);
               break;
            case 26: {
               // Only this object adapter is built with false, both here and in writePage.
               ObjectAdapter adapter = new ObjectAdapter(PageAdDataType.INSTANCE, false);
               Object parsed;
               if (reader.peek() == JsonReader.Token.NULL) {
                  reader.nextNull();
                  parsed = null;
               } else {
                  parsed = adapter.fromJson(reader, adapterContext);
               }
               pageAdData = (PageAdData)parsed;
               break;
            }
            case 27: {
               // A null for the whole list is caught by the peek below; otherwise ListAdapter
               // reads the array and decodes each element with the wrapped object adapter.
               Adapter adapter = new ListAdapter(new ObjectAdapter(UrlMappingType.INSTANCE, true));
               Object parsed;
               if (reader.peek() == JsonReader.Token.NULL) {
                  reader.nextNull();
                  parsed = null;
               } else {
                  parsed = adapter.fromJson(reader, adapterContext);
               }
               urlMappings = (List)parsed;
               break;
            }
            default:
               // Reached when selectName returns an index outside 0 to 27; all 28 collected
               // values, null or not, go to the constructor in list order.
               return new ContentPageData(title, imgAltText, imgPhotoCredit, imgUrlMain, summary, teaser, tableOfContents, tocHeadingOverride, displayToc, body, sourcesPublic, doNotTrack, showByline, showAdvisoryBoard, lastReviewedDate, expertName, expertPage, medicalReviewerName, medicalReviewerPage, factCheckerName, factCheckerPage, showAffiliateDisclaimer, brandedContentSponsor, brandedContentSponsorImg, brandedContentSponsorUrl, excludeFromAdvertising, pageAdData, urlMappings);
         }
      }
   }

   /**
    * Writes every field name followed by its value, with null values written as JSON null, so the
    * output always carries all 28 keys.
    */
   public static void writePage(JsonWriter writer, CustomScalarAdapters adapterContext, ContentPageData value) throws java.io.IOException {
      writer.getClass();
      adapterContext.getClass();
      // A null page fails here, before any name is written to the writer.
      value.getClass();
      writer.name("title");
      // One adapter variable is reused and switched between the String and Boolean adapters before
      // each change of type. For example, displayToc switches it to Boolean and body switches it
      // back; leaving out a switch would hand a value to the wrong adapter.
      Adapter adapter = Adapters.NullableStringAdapter;
      adapter.toJson(writer, adapterContext, value.title);
      writer.name("imgAltText");
      adapter.toJson(writer, adapterContext, value.imgAltText);
      writer.name("imgPhotoCredit");
      adapter.toJson(writer, adapterContext, value.imgPhotoCredit);
      writer.name("imgUrlMain");
      adapter.toJson(writer, adapterContext, value.imgUrlMain);
      writer.name("summary");
      adapter.toJson(writer, adapterContext, value.summary);
      writer.name("teaser");
      adapter.toJson(writer, adapterContext, value.teaser);
      writer.name("tableOfContents");
      adapter.toJson(writer, adapterContext, value.tableOfContents);
      writer.name("tocHeadingOverride");
      adapter.toJson(writer, adapterContext, value.tocHeadingOverride);
      writer.name("displayToc");
      adapter = Adapters.NullableBooleanAdapter;
      adapter.toJson(writer, adapterContext, value.displayToc);
      writer.name("body");
      adapter = Adapters.NullableStringAdapter;
      adapter.toJson(writer, adapterContext, value.body);
      writer.name("sourcesPublic");
      adapter.toJson(writer, adapterContext, value.sourcesPublic);
      writer.name("doNotTrack");
      adapter = Adapters.NullableBooleanAdapter;
      adapter.toJson(writer, adapterContext, value.doNotTrack);
      writer.name("showByline");
      adapter.toJson(writer, adapterContext, value.showByline);
      writer.name("showAdvisoryBoard");
      adapter.toJson(writer, adapterContext, value.showAdvisoryBoard);
      writer.name("lastReviewedDate");
      adapter = Adapters.NullableStringAdapter;
      adapter.toJson(writer, adapterContext, value.lastReviewedDate);
      writer.name("expertName");
      // Object fields check for null themselves and write nullValue, so the name written just
      // before always receives a value.
      ObjectAdapter expertNameAdapter = new ObjectAdapter(ExpertNameType.INSTANCE, true);
      ExpertName expertName = value.expertName;
      if (expertName == null) {
         writer.nullValue();
      } else {
         expertNameAdapter.toJson(writer, adapterContext, expertName);
      }
      writer.name("expertPage");
      ObjectAdapter expertPageAdapter = new ObjectAdapter(TypenameAdapter7.INSTANCE, true);
      ExpertPage expertPage = value.expertPage;
      if (expertPage == null) {
         writer.nullValue();
      } else {
         expertPageAdapter.toJson(writer, adapterContext, expertPage);
      }
      writer.name("medicalReviewerName");
      ObjectAdapter medicalReviewerNameAdapter = new ObjectAdapter(TypenameAdapter9.INSTANCE, true);
      MedicalReviewerInfo medicalReviewerName = value.medicalReviewerName;
      if (medicalReviewerName == null) {
         writer.nullValue();
      } else {
         medicalReviewerNameAdapter.toJson(writer, adapterContext, medicalReviewerName);
      }
      writer.name("medicalReviewerPage");
      ObjectAdapter medicalReviewerPageAdapter = new ObjectAdapter(MedicalReviewerPageType.INSTANCE, true);
      MedicalReviewerPage medicalReviewerPage = value.medicalReviewerPage;
      if (medicalReviewerPage == null) {
         writer.nullValue();
      } else {
         medicalReviewerPageAdapter.toJson(writer, adapterContext, medicalReviewerPage);
      }
      writer.name("factCheckerName");
      ObjectAdapter factCheckerNameAdapter = new ObjectAdapter(FactCheckerType.INSTANCE, true);
      FactCheckerInfo factCheckerName = value.factCheckerName;
      if (factCheckerName == null) {
         writer.nullValue();
      } else {
         factCheckerNameAdapter.toJson(writer, adapterContext, factCheckerName);
      }
      writer.name("factCheckerPage");
      ObjectAdapter factCheckerPageAdapter = new ObjectAdapter(TypenameAdapter8.INSTANCE, true);
      FactCheckerPage factCheckerPage = value.factCheckerPage;
      if (factCheckerPage == null) {
         writer.nullValue();
      } else {
         factCheckerPageAdapter.toJson(writer, adapterContext, factCheckerPage);
      }
      writer.name("showAffiliateDisclaimer");
      adapter = Adapters.NullableBooleanAdapter;
      adapter.toJson(writer, adapterContext, value.showAffiliateDisclaimer);
      writer.name("brandedContentSponsor");
      adapter = Adapters.NullableStringAdapter;
      adapter.toJson(writer, adapterContext, value.brandedContentSponsor);
      writer.name("brandedContentSponsorImg");
      adapter.toJson(writer, adapterContext, value.brandedContentSponsorImg);
      writer.name("brandedContentSponsorUrl");
      adapter.toJson(writer, adapterContext, value.brandedContentSponsorUrl);
      writer.name("excludeFromAdvertising");
      adapter = Adapters.NullableBooleanAdapter;
      adapter.toJson(writer, adapterContext, value.excludeFromAdvertising);
      writer.name("pageAdData");
      // Built with false, matching the adapter readPage uses for this field.
      ObjectAdapter pageAdDataAdapter = new ObjectAdapter(PageAdDataType.INSTANCE, false);
      PageAdData pageAdData = value.pageAdData;
      if (pageAdData == null) {
         writer.nullValue();
      } else {
         pageAdDataAdapter.toJson(writer, adapterContext, pageAdData);
      }
      writer.name("urlMappings");
      Adapter urlMappingsAdapter = new ListAdapter(new ObjectAdapter(UrlMappingType.INSTANCE, true));
      List urlMappings = value.urlMappings;
      // urlMappings is the last field, so the early return after writing null skips nothing.
      if (urlMappings == null) {
         writer.nullValue();
         return;
      }
      urlMappingsAdapter.toJson(writer, adapterContext, urlMappings);
   }
}
