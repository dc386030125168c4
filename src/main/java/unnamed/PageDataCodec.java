package unnamed;

import java.util.List;

/**
 * Reads and writes content page data as JSON, one named field at a time. readPage and writePage
 * must agree on every field name and on the adapter used for it.
 */
public abstract class PageDataCodec implements Processor2 {
   /**
    * A name's position in this list is its case number in readPage. Inserting, removing or
    * reordering a name shifts every later case, so the switch must be renumbered to match.
    */
   public static final List pageFieldNames = kotlin.collections.e.i(new String[]{"title", "imgAltText", "imgPhotoCredit", "imgUrlMain", "summary", "teaser", "tableOfContents", "tocHeadingOverride", "displayToc", "body", "sourcesPublic", "doNotTrack", "showByline", "showAdvisoryBoard", "lastReviewedDate", "expertName", "expertPage", "medicalReviewerName", "medicalReviewerPage", "factCheckerName", "factCheckerPage", "showAffiliateDisclaimer", "brandedContentSponsor", "brandedContentSponsorImg", "brandedContentSponsorUrl", "excludeFromAdvertising", "pageAdData", "urlMappings"});

   /**
    * Builds a ContentPageData from the fields present in the input. A field that never appears
    * stays null. If a name appears twice, the later value overwrites the earlier one.
    */
   public static ContentPageData readPage(JsonReader2 reader, CustomScalarAdapters adapterContext) {
      // These getClass calls throw NullPointerException early when an argument is null.
      reader.getClass();
      adapterContext.getClass();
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

      while(true) {
         // Indexes 0 to 27 match pageFieldNames. Any other result goes to the default branch,
         // which ends the loop and returns the object.
         switch(reader.selectName(PageDataCodec.pageFieldNames)) {
            case 0:
               title = (String)Adapters.nullableStringAdapter.process(reader, adapterContext);
               break;
            case 1:
               imgAltText = (String)Adapters.nullableStringAdapter.process(reader, adapterContext);
               break;
            case 2:
               imgPhotoCredit = (String)Adapters.nullableStringAdapter.process(reader, adapterContext);
               break;
            case 3:
               imgUrlMain = (String)Adapters.nullableStringAdapter.process(reader, adapterContext);
               break;
            case 4:
               summary = (String)Adapters.nullableStringAdapter.process(reader, adapterContext);
               break;
            case 5:
               teaser = (String)Adapters.nullableStringAdapter.process(reader, adapterContext);
               break;
            case 6:
               tableOfContents = (String)Adapters.nullableStringAdapter.process(reader, adapterContext);
               break;
            case 7:
               tocHeadingOverride = (String)Adapters.nullableStringAdapter.process(reader, adapterContext);
               break;
            case 8:
               displayToc = (Boolean)Adapters.nullableBooleanAdapter.process(reader, adapterContext);
               break;
            case 9:
               body = (String)Adapters.nullableStringAdapter.process(reader, adapterContext);
               break;
            case 10:
               sourcesPublic = (String)Adapters.nullableStringAdapter.process(reader, adapterContext);
               break;
            case 11:
               doNotTrack = (Boolean)Adapters.nullableBooleanAdapter.process(reader, adapterContext);
               break;
            case 12:
               showByline = (Boolean)Adapters.nullableBooleanAdapter.process(reader, adapterContext);
               break;
            case 13:
               showAdvisoryBoard = (Boolean)Adapters.nullableBooleanAdapter.process(reader, adapterContext);
               break;
            case 14:
               lastReviewedDate = (String)Adapters.nullableStringAdapter.process(reader, adapterContext);
               break;
            case 15: {
               // A JSON null for this object field is consumed here and kept as null, so the
               // object adapter only ever sees a real object.
               ObjectAdapter adapter = new ObjectAdapter(ExpertNameType.INSTANCE, true);
               Object parsed;
               // A JSON null is consumed and read as a missing object.
               if (reader.peek() == JsonTokenKind.NULL) {
                  reader.nextNull();
                  parsed = null;
               } else {
                  parsed = adapter.process(reader, adapterContext);
               }
               expertName = (ExpertName)parsed;
               break;
            }
            case 16: {
               ObjectAdapter adapter = new ObjectAdapter(TypenameAdapter7.INSTANCE, true);
               Object parsed;
               // JSON null is handled the same way as for expertName.
               if (reader.peek() == JsonTokenKind.NULL) {
                  reader.nextNull();
                  parsed = null;
               } else {
                  parsed = adapter.process(reader, adapterContext);
               }
               expertPage = (ExpertPage)parsed;
               break;
            }
            case 17: {
               ObjectAdapter adapter = new ObjectAdapter(TypenameAdapter9.INSTANCE, true);
               Object parsed;
               if (reader.peek() == JsonTokenKind.NULL) {
                  reader.nextNull();
                  parsed = null;
               } else {
                  parsed = adapter.process(reader, adapterContext);
               }
               medicalReviewerName = (MedicalReviewerInfo)parsed;
               break;
            }
            case 18: {
               ObjectAdapter adapter = new ObjectAdapter(MedicalReviewerPageType.INSTANCE, true);
               Object parsed;
               if (reader.peek() == JsonTokenKind.NULL) {
                  reader.nextNull();
                  parsed = null;
               } else {
                  parsed = adapter.process(reader, adapterContext);
               }
               medicalReviewerPage = (MedicalReviewerPage)parsed;
               break;
            }
            case 19: {
               ObjectAdapter adapter = new ObjectAdapter(FactCheckerType.INSTANCE, true);
               Object parsed;
               if (reader.peek() == JsonTokenKind.NULL) {
                  reader.nextNull();
                  parsed = null;
               } else {
                  parsed = adapter.process(reader, adapterContext);
               }
               factCheckerName = (FactCheckerInfo)parsed;
               break;
            }
            case 20: {
               ObjectAdapter adapter = new ObjectAdapter(TypenameAdapter8.INSTANCE, true);
               Object parsed;
               if (reader.peek() == JsonTokenKind.NULL) {
                  reader.nextNull();
                  parsed = null;
               } else {
                  parsed = adapter.process(reader, adapterContext);
               }
               factCheckerPage = (FactCheckerPage)parsed;
               break;
            }
            case 21:
               showAffiliateDisclaimer = (Boolean)Adapters.nullableBooleanAdapter.process(reader, adapterContext);
               break;
            case 22:
               brandedContentSponsor = (String)Adapters.nullableStringAdapter.process(reader, adapterContext);
               break;
            case 23:
               brandedContentSponsorImg = (String)Adapters.nullableStringAdapter.process(reader, adapterContext);
               break;
            case 24:
               brandedContentSponsorUrl = (String)Adapters.nullableStringAdapter.process(reader, adapterContext);
               break;
            case 25:
               excludeFromAdvertising = (Boolean)Adapters.nullableBooleanAdapter.process(reader, adapterContext);
               break;
            case 26: {
               // This field passes false where the other object fields pass true. writePage builds
               // its adapter the same way, and the two must stay matched.
               ObjectAdapter adapter = new ObjectAdapter(PageAdDataType.INSTANCE, false);
               Object parsed;
               if (reader.peek() == JsonTokenKind.NULL) {
                  reader.nextNull();
                  parsed = null;
               } else {
                  parsed = adapter.process(reader, adapterContext);
               }
               pageAdData = (PageAdData)parsed;
               break;
            }
            case 27: {
               // The outer null check covers a null list as a whole. Each element is read by the
               // wrapped object adapter.
               ListOrNullAdapter adapter = new ListOrNullAdapter(new ObjectAdapter(UrlMappingType.INSTANCE, true), 0);
               Object parsed;
               if (reader.peek() == JsonTokenKind.NULL) {
                  reader.nextNull();
                  parsed = null;
               } else {
                  parsed = adapter.process(reader, adapterContext);
               }
               urlMappings = (List)parsed;
               break;
            }
            default:
               // Fields that were never read are passed as null.
               return new ContentPageData(title, imgAltText, imgPhotoCredit, imgUrlMain, summary, teaser, tableOfContents, tocHeadingOverride, displayToc, body, sourcesPublic, doNotTrack, showByline, showAdvisoryBoard, lastReviewedDate, expertName, expertPage, medicalReviewerName, medicalReviewerPage, factCheckerName, factCheckerPage, showAffiliateDisclaimer, brandedContentSponsor, brandedContentSponsorImg, brandedContentSponsorUrl, excludeFromAdvertising, pageAdData, urlMappings);
         }
      }
   }

   /**
    * Writes all 28 fields, always, in pageFieldNames order, and writes null values as explicit
    * JSON nulls. It writes only name and value pairs and does not open or close an object itself.
    */
   public static void writePage(JsonWriter writer, CustomScalarAdapters adapterContext, ContentPageData value) {
      writer.getClass();
      adapterContext.getClass();
      value.getClass();
      writer.name("title");
      // This one variable is reassigned between the string and boolean adapters. Each dispatch
      // must follow the reassignment that matches its field's type.
      NullableAdapterWrapper adapter = Adapters.nullableStringAdapter;
      adapter.dispatch(writer, adapterContext, value.title);
      writer.name("imgAltText");
      adapter.dispatch(writer, adapterContext, value.imgAltText);
      writer.name("imgPhotoCredit");
      adapter.dispatch(writer, adapterContext, value.imgPhotoCredit);
      writer.name("imgUrlMain");
      adapter.dispatch(writer, adapterContext, value.imgUrlMain);
      writer.name("summary");
      adapter.dispatch(writer, adapterContext, value.summary);
      writer.name("teaser");
      adapter.dispatch(writer, adapterContext, value.teaser);
      writer.name("tableOfContents");
      adapter.dispatch(writer, adapterContext, value.tableOfContents);
      writer.name("tocHeadingOverride");
      adapter.dispatch(writer, adapterContext, value.tocHeadingOverride);
      writer.name("displayToc");
      // Switches to the boolean adapter for displayToc, then back to strings for body.
      adapter = Adapters.nullableBooleanAdapter;
      adapter.dispatch(writer, adapterContext, value.displayToc);
      writer.name("body");
      adapter = Adapters.nullableStringAdapter;
      adapter.dispatch(writer, adapterContext, value.body);
      writer.name("sourcesPublic");
      adapter.dispatch(writer, adapterContext, value.sourcesPublic);
      writer.name("doNotTrack");
      adapter = Adapters.nullableBooleanAdapter;
      adapter.dispatch(writer, adapterContext, value.doNotTrack);
      writer.name("showByline");
      adapter.dispatch(writer, adapterContext, value.showByline);
      writer.name("showAdvisoryBoard");
      adapter.dispatch(writer, adapterContext, value.showAdvisoryBoard);
      writer.name("lastReviewedDate");
      adapter = Adapters.nullableStringAdapter;
      adapter.dispatch(writer, adapterContext, value.lastReviewedDate);
      writer.name("expertName");
      // A null object is written as an explicit null rather than omitted, so the key is always
      // present when readPage reads it back.
      ObjectAdapter expertNameAdapter = new ObjectAdapter(ExpertNameType.INSTANCE, true);
      ExpertName expertName = value.expertName;
      if (expertName == null) {
         writer.nullValue();
      } else {
         expertNameAdapter.dispatch(writer, adapterContext, expertName);
      }
      writer.name("expertPage");
      ObjectAdapter expertPageAdapter = new ObjectAdapter(TypenameAdapter7.INSTANCE, true);
      ExpertPage expertPage = value.expertPage;
      if (expertPage == null) {
         writer.nullValue();
      } else {
         expertPageAdapter.dispatch(writer, adapterContext, expertPage);
      }
      writer.name("medicalReviewerName");
      ObjectAdapter medicalReviewerNameAdapter = new ObjectAdapter(TypenameAdapter9.INSTANCE, true);
      MedicalReviewerInfo medicalReviewerName = value.medicalReviewerName;
      if (medicalReviewerName == null) {
         writer.nullValue();
      } else {
         medicalReviewerNameAdapter.dispatch(writer, adapterContext, medicalReviewerName);
      }
      writer.name("medicalReviewerPage");
      ObjectAdapter medicalReviewerPageAdapter = new ObjectAdapter(MedicalReviewerPageType.INSTANCE, true);
      MedicalReviewerPage medicalReviewerPage = value.medicalReviewerPage;
      if (medicalReviewerPage == null) {
         writer.nullValue();
      } else {
         medicalReviewerPageAdapter.dispatch(writer, adapterContext, medicalReviewerPage);
      }
      writer.name("factCheckerName");
      ObjectAdapter factCheckerNameAdapter = new ObjectAdapter(FactCheckerType.INSTANCE, true);
      FactCheckerInfo factCheckerName = value.factCheckerName;
      if (factCheckerName == null) {
         writer.nullValue();
      } else {
         factCheckerNameAdapter.dispatch(writer, adapterContext, factCheckerName);
      }
      writer.name("factCheckerPage");
      ObjectAdapter factCheckerPageAdapter = new ObjectAdapter(TypenameAdapter8.INSTANCE, true);
      FactCheckerPage factCheckerPage = value.factCheckerPage;
      if (factCheckerPage == null) {
         writer.nullValue();
      } else {
         factCheckerPageAdapter.dispatch(writer, adapterContext, factCheckerPage);
      }
      writer.name("showAffiliateDisclaimer");
      adapter = Adapters.nullableBooleanAdapter;
      adapter.dispatch(writer, adapterContext, value.showAffiliateDisclaimer);
      writer.name("brandedContentSponsor");
      adapter = Adapters.nullableStringAdapter;
      adapter.dispatch(writer, adapterContext, value.brandedContentSponsor);
      writer.name("brandedContentSponsorImg");
      adapter.dispatch(writer, adapterContext, value.brandedContentSponsorImg);
      writer.name("brandedContentSponsorUrl");
      adapter.dispatch(writer, adapterContext, value.brandedContentSponsorUrl);
      writer.name("excludeFromAdvertising");
      adapter = Adapters.nullableBooleanAdapter;
      adapter.dispatch(writer, adapterContext, value.excludeFromAdvertising);
      writer.name("pageAdData");
      // Built with false, matching the pageAdData case in readPage.
      ObjectAdapter pageAdDataAdapter = new ObjectAdapter(PageAdDataType.INSTANCE, false);
      PageAdData pageAdData = value.pageAdData;
      if (pageAdData == null) {
         writer.nullValue();
      } else {
         pageAdDataAdapter.dispatch(writer, adapterContext, pageAdData);
      }
      writer.name("urlMappings");
      ListOrNullAdapter urlMappingsAdapter = new ListOrNullAdapter(new ObjectAdapter(UrlMappingType.INSTANCE, true), 0);
      List urlMappings = value.urlMappings;
      if (urlMappings == null) {
         writer.nullValue();
         // Returns early because urlMappings is the last field. A field added after it would be
         // skipped on this path unless this return is removed.
         return;
      }
      urlMappingsAdapter.dispatch(writer, adapterContext, urlMappings);
   }
}
