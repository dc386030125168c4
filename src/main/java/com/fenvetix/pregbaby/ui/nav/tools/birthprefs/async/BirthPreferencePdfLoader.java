/*
 * Builds a one-page Letter PDF of the user's birth plan in the background and reports success as a
 * Boolean. loadInBackground gets the preferences from the shared arbiter and opens the file from
 * getFile. It then draws the header ribbon, the people block, a left labor column and a right
 * after-delivery column, both columns starting at the same top. Each column walks its categories
 * in a fixed order and draws a heading only when one of that category's option ids has a
 * selection. A float[] {x, y} cursor is passed through drawOptions and drawParagraphs so each
 * block starts where the previous one ended, and any exception ends the build with false.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs.async;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.loader.content.AsyncTaskLoader;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthBooleanPreference;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthBooleanTextPreference;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthPrefPerson;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthPreference;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthPreferences;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthRadioPreference;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthTextPreference;
import com.fenvetix.pregbaby.util.SpanUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.pdfjet.CoreFont;
import com.pdfjet.Font;
import com.pdfjet.Image;
import com.pdfjet.Letter;
import com.pdfjet.PDF;
import com.pdfjet.Page;
import com.pdfjet.Paragraph;
import com.pdfjet.Text;
import com.pdfjet.TextBox;
import com.pdfjet.TextLine;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class BirthPreferencePdfLoader extends AsyncTaskLoader<Boolean> {

    /**
     * Shared by getFile, so every build writes to the same path and replaces the previous PDF.
     */
    public static final String BIRTH_PLAN_PDF_FILE_NAME = "BirthPlan.pdf";


    public BirthPreferencePdfLoader(Context context) {
        super(context);
    }

    /**
     * toParagraph returns null for options with nothing to show, so this keeps them out of the
     * list and no bullet is drawn for them.
     */
    private void addIfNotNull(ArrayList<Paragraph> paragraphs, Paragraph toAdd) {
        if (toAdd != null){
            paragraphs.add(toAdd);
        }
    }

    /**
     * Fills the left column from top down: ribbon, then the labor, pain relief and delivery
     * groups, then the sticky-note promo and the notes block. A group with no selection among its
     * ids is skipped whole, heading included, and true is passed as the people flag everywhere
     * except option 36.
     */
    private void drawLaborSection(PDF pdf, Page page, BirthPreferences prefs, float top) throws Exception {
        Font font = new Font(pdf, CoreFont.HELVETICA);
        Font boldFont = new Font(pdf, CoreFont.HELVETICA_BOLD);
        font.setSize(11);
        Image laborRibbon = new Image(pdf, getContext().getAssets().open("pdf/Mybirth_preferences_labor_ribbon.png"), 1);
        laborRibbon.scaleBy(0.24000000384000006);
        laborRibbon.setLocation(18, top);
        laborRibbon.drawOn(page);

        // The cursor starts 8 points right of the ribbon (26 vs 18), so headings drawn at x - 8
        // line up with the ribbon while option text is indented; y starts 11 points below the
        // ribbon's bottom.
        float[] drawPosition = new float[]{26, top + (laborRibbon.getHeight() + 11)};

        // cabIt stays true until a heading has been drawn: the first heading gets an 11-point gap
        // and later ones 16, and the gap before the sticky note is 3 or 8 points on the same
        // basis.
        boolean cabIt = true;
        if (prefs.hasAnySelection(new int[]{1, 2, 3, 37, 38, 8}, true)) {
            drawPosition[1] += 11;
            TextLine line = new TextLine(boldFont, getContext().getString(R.string.birth_preferences_category_labor).toUpperCase());
            line.setPosition(drawPosition[0] - 8, drawPosition[1]);
            line.setColor(3515830);
            line.drawOn(page);
            drawPosition[1] += line.getHeight();
            drawPosition = drawOptions(pdf, page, prefs, drawPosition, new int[]{1, 2, 3, 37, 38}, true);
            // Option 8 counts in the heading test above but is drawn on its own because it carries
            // free text; the cast throws if option 8 is another type, and loadInBackground then
            // returns false.
            BirthBooleanTextPreference ibo = (BirthBooleanTextPreference) prefs.findLaborOption(8);
            if (ibo.value && !StringUtils.isEmpty(ibo.text)) {
                // Pulls up 10 points before drawing option 8's label, then moves to x 51 and up
                // another 10 so the user's text follows the label. On a 612-point-wide Letter page
                // the text width is 612 / 2 - 36 - 51 = 219.
                drawPosition[1] -= 10;
                float[] textDraw = drawOptions(pdf, page, prefs, drawPosition, new int[]{8}, true);
                float[] optionEnd = textDraw.clone();
                textDraw[0] = 51;
                textDraw[1] -= 10;
                float width = page.getWidth() / 2 - 36 - textDraw[0];

                Paragraph textPara = new Paragraph().add(new TextLine(font, ibo.text).setColor(6645093));
                ArrayList<Paragraph> textPars = new ArrayList<Paragraph>();
                textPars.add(textPara);
                drawPosition = drawParagraphs(pdf, page, textDraw, textPars, width);
                // Takes x from where the option 8 label ended instead of leaving it at 51 for the
                // groups below.
                drawPosition[0] = optionEnd[0];
            }
            cabIt = false;
        }

        if (prefs.hasAnySelection(new int[]{4}, true)) {
            if (cabIt) {
                drawPosition[1] += 11;
                cabIt = false;
            } else {
                drawPosition[1] += 16;
            }
            TextLine line = new TextLine(boldFont, getContext().getString(R.string.birth_preferences_category_pain_relief).toUpperCase());
            line.setPosition(drawPosition[0] - 8, drawPosition[1]);
            line.setColor(3515830);
            line.drawOn(page);
            drawPosition[1] += line.getHeight();
            drawPosition = drawOptions(pdf, page, prefs, drawPosition, new int[]{4}, true);
        }

        if (prefs.hasAnySelection(new int[]{9, 12, 13, 14, 39}, true)) {
            if (cabIt) {
                drawPosition[1] += 11;
                cabIt = false;
            } else {
                drawPosition[1] += 16;
            }
            TextLine line = new TextLine(boldFont, getContext().getString(R.string.birth_preferences_category_delivery).toUpperCase());
            line.setPosition(drawPosition[0] - 8, drawPosition[1]);
            line.setColor(3515830);
            line.drawOn(page);
            drawPosition[1] += line.getHeight();
            drawPosition = drawOptions(pdf, page, prefs, drawPosition, new int[]{9, 12, 13, 14, 39}, true);
        }

        if (cabIt) {
            drawPosition[1] += 3;
        } else {
            drawPosition[1] += 8;
        }

        // The promo text box has the sticky note's size and sits directly under it (y plus the
        // image height).
        Image stickie = new Image(pdf, getContext().getAssets().open("pdf/Mybirth_preferences_stickie.png"), 1);
        stickie.scaleBy(0.24000000384000006);
        stickie.setLocation(drawPosition[0] - 8, drawPosition[1]);
        stickie.drawOn(page);
        font.setSize(9);
        TextBox promoTextBox = new TextBox(font, getContext().getString(R.string.birth_preferences_pdf_url_promo), stickie.getWidth(), stickie.getHeight());
        promoTextBox.setPosition(drawPosition[0] - 8, drawPosition[1] + stickie.getHeight());
        promoTextBox.setBrushColor(6645093);
        promoTextBox.setNoBorders();
        promoTextBox.drawOn(page);
        font.setSize(11);

        // Shifts the notes heading 24 right and 25 down and draws it at 18 points; x then moves
        // back 8, so the notes body sits 16 right of where the sticky note began.
        drawPosition[0] += 24;
        drawPosition[1] += 25;
        TextLine line = new TextLine(boldFont, getContext().getString(R.string.birth_preferences_category_notes).toUpperCase());
        line.setPosition(drawPosition[0], drawPosition[1]);
        line.setColor(3515830);
        line.setFontSize(18);
        line.drawOn(page);
        drawPosition[0] -= 8;

        drawPosition[1] += 16;
        // The width shrinks by how far the cursor sits into the page; with x at 42, for example,
        // 306 - 36 - 42 = 228.
        float width = page.getWidth() / 2 - 36 - drawPosition[0];
        drawPosition = drawOptionParagraphs(pdf, page, prefs, drawPosition, new int[]{15}, true, width);

        // Option 36 is drawn under option 15's output with the people flag false and the same
        // width.
        drawOptionParagraphs(pdf, page, prefs, drawPosition, new int[]{36}, false, width);
    }

    /**
     * A width of 0 tells drawParagraphs to use the default column width.
     */
    private float[] drawOptions(PDF pdf, Page page, BirthPreferences prefs, float[] drawPosition, int[] options, boolean checkPeople) throws Exception {
        return drawOptionParagraphs(pdf, page, prefs, drawPosition, options, checkPeople, 0);
    }

    /**
     * Makes one paragraph per option that has something to show, in the order given, and returns
     * the cursor unchanged when none do.
     */
    private float[] drawOptionParagraphs(PDF pdf, Page page, BirthPreferences prefs, float[] drawPosition, int[] options, boolean checkPeople, float width) throws Exception {
        ArrayList<Paragraph> paragraphs = new ArrayList<Paragraph>();
        Font font = new Font(pdf, CoreFont.HELVETICA);
        font.setSize(11);

        for (int option : options) {
            addIfNotNull(paragraphs, toParagraph(prefs.findOption(option, checkPeople), font));
        }

        return drawParagraphs(pdf, page, drawPosition, paragraphs, width);
    }

    /**
     * Uses the app-specific external Documents directory; mkdirs runs first so that
     * FileOutputStream can create the file inside it.
     */
    public static File getFile(Context context) {
        File directory = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        directory.mkdirs();
        return new File(directory, BIRTH_PLAN_PDF_FILE_NAME);
    }

    /**
     * The authority is the package name plus ".provider" and must match a FileProvider declared
     * for the app; the returned content URI lets other apps open the PDF.
     */
    public static Uri getFileUri(Context context) {
        return FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", getFile(context));
    }

    /**
     * Lays the paragraphs out as one Text block at the cursor, puts a bullet image at the start of
     * each paragraph and returns the position Text.drawOn reports as the new cursor.
     */
    private float[] drawParagraphs(PDF pdf, Page page, float[] drawPosition, ArrayList<Paragraph> paragraphs, float width) throws Exception {
        if (paragraphs.size() == 0) {
            return drawPosition;
        }

        // 0 means the default: half the page minus 36, e.g. 612 / 2 - 36 = 270 points.
        if (width == 0) {
            width = page.getWidth() / 2 - 36;
        }

        Text text = new Text(paragraphs);
        text.setLocation(drawPosition[0], drawPosition[1]);
        text.setWidth(width);
        text.setParagraphLeading(16);

        drawPosition = text.drawOn(page);

        // The bullet image is loaded once and drawn again at each paragraph start.
        Image bullet = new Image(pdf, getContext().getAssets().open("pdf/Mybirth_preferences_dot.png"), 1);
        bullet.scaleBy(0.24000000384000006);

        List<float[]> beginParagraphPoints = text.getBeginParagraphPoints();
        for (int i = 0; i < beginParagraphPoints.size(); i++) {
            float[] bulletDraw = beginParagraphPoints.get(i);
            // Places each bullet 5 points left of and 6 points above the point where its paragraph
            // begins.
            bullet.setLocation(bulletDraw[0] - 5, bulletDraw[1] - 6);
            bullet.drawOn(page);
        }

        return drawPosition;
    }

    /**
     * Writes people[0] as the name. If people[1] is a DOCTOR it goes on the next line, and
     * everyone after that is joined into one comma-separated support list in the right column. For
     * example, [A, doctor B, C, D] gives name A, doctor B, support "C, D". If people[1] is not a
     * doctor, support starts at index 1.
     */
    private void drawPeopleSection(PDF pdf, Page page, ArrayList<BirthPrefPerson> people, float height) throws Exception {
        if (people == null || people.size() < 1) {
            return;
        }
        Font font = new Font(pdf, CoreFont.HELVETICA);
        font.setSize(11);
        Font headerFont = new Font(pdf, CoreFont.HELVETICA_BOLD);
        headerFont.setSize(11);


        // The right column begins 9 points past the page center, 315 on a 612-point page.
        float col2 = (page.getWidth() / 2) + 9;
        String col1CaptionValue = getContext().getString(R.string.birth_preferences_person_name);
        TextLine captionTextLine = new TextLine(headerFont, col1CaptionValue);
        captionTextLine.setPosition(24, height);
        captionTextLine.setColor(6645093);
        captionTextLine.drawOn(page);

        TextLine valueTextLine = new TextLine(font, people.get(0).name);
        valueTextLine.setPosition(captionTextLine.getWidth() + 24 + 5, height);
        valueTextLine.setColor(6645093);
        valueTextLine.drawOn(page);

        //the 10 is the padding below the text
        float doctorHeight = 10 + height + valueTextLine.getHeight();
        int personIndex = 1;

        if (people.size() > personIndex && people.get(personIndex).title == BirthPrefPerson.PersonType.DOCTOR) {
            String drCaptionValue = getContext().getString(R.string.birth_preferences_person_doctor);
            TextLine drCaptionTextLine = new TextLine(headerFont, drCaptionValue);
            drCaptionTextLine.setPosition(24, doctorHeight);
            drCaptionTextLine.setColor(6645093);
            drCaptionTextLine.drawOn(page);

            TextLine drValueTextLine = new TextLine(font, people.get(personIndex).name);
            drValueTextLine.setPosition(drCaptionTextLine.getWidth() + 24 + 5, doctorHeight);
            drValueTextLine.setColor(6645093);
            drValueTextLine.drawOn(page);
            personIndex++;
        }

        if (people.size() > personIndex) {
            String supportCaption = getContext().getString(R.string.birth_preferences_person_support);
            TextLine captionLine = new TextLine(headerFont, supportCaption);
            captionLine.setPosition(col2, height);
            captionLine.setColor(6645093);
            captionLine.drawOn(page);

            // The leading spaces push the first name past the support caption, which is drawn on
            // the same line at the same x.
            StringBuilder supportString = new StringBuilder("                            ");
            for (; personIndex < people.size(); personIndex++) {
                supportString.append(people.get(personIndex).name);
                if (personIndex < people.size() - 1) {
                    supportString.append(", ");
                }
            }
            // The box is sized to three caption-line heights plus 16 points, at half the page
            // width less 27.
            float textHeight = captionLine.getHeight()*3 + 16;
            float textWidth = page.getWidth() / 2 - 27;
            TextBox narrativeTextBox = new TextBox(font, supportString.toString(), textWidth, textHeight);
            // Lifts the box's top above the caption's baseline so its first line sits level with
            // the caption.
            narrativeTextBox.setPosition(col2, height - captionLine.getHeight() + 3);
            narrativeTextBox.setBrushColor(6645093);
            narrativeTextBox.setNoBorders();
            narrativeTextBox.drawOn(page);

            Image rule = new Image(pdf, getContext().getAssets().open("pdf/Mybirth_preferences_dot_rule.png"), 1);
            rule.scaleBy(0.24000000384000006);
            // Centers the dotted rule across the page at y 125, just above the columns that start
            // at 136; it is drawn only when there are support people.
            rule.setLocation((page.getWidth() - rule.getWidth()) / 2, 125);
            rule.drawOn(page);
        }
    }

    /**
     * Mirrors drawLaborSection in the right half of the page (ribbon at 316, text at 324), with
     * five groups, all using the people flag false, and no notes block.
     */
    private void drawDeliverySection(PDF pdf, Page page, BirthPreferences prefs, float top) throws Exception {
        Font font = new Font(pdf, CoreFont.HELVETICA);
        Font boldFont = new Font(pdf, CoreFont.HELVETICA_BOLD);
        font.setSize(11);
        Image laborRibbon = new Image(pdf, getContext().getAssets().open("pdf/Mybirth_preferences_faterdelivery_ribbon.png"), 1);
        laborRibbon.scaleBy(0.24000000384000006);
        laborRibbon.setLocation(316, top);
        laborRibbon.drawOn(page);

        float[] drawPosition = new float[]{324, top + (laborRibbon.getHeight() + 11)};

        boolean cabIt = true;
        if (prefs.hasAnySelection(new int[]{16, 19, 20, 21, 22}, false)) {
            drawPosition[1] += 11;
            TextLine line = new TextLine(boldFont, getContext().getString(R.string.birth_preferences_category_newborn_procedures).toUpperCase());
            line.setPosition(drawPosition[0] - 8, drawPosition[1]);
            line.setColor(3515830);
            line.drawOn(page);
            drawPosition[1] += line.getHeight();
            drawPosition = drawOptions(pdf, page, prefs, drawPosition, new int[]{16, 19, 20, 21, 22}, false);
            cabIt = false;
        }

        if (prefs.hasAnySelection(new int[]{23, 24}, false)) {
            if (cabIt) {
                drawPosition[1] += 11;
                cabIt = false;
            } else {
                drawPosition[1] += 16;
            }
            TextLine line = new TextLine(boldFont, getContext().getString(R.string.birth_preferences_category_umbilical_cord).toUpperCase());
            line.setPosition(drawPosition[0] - 8, drawPosition[1]);
            line.setColor(3515830);
            line.drawOn(page);
            drawPosition[1] += line.getHeight();
            drawPosition = drawOptions(pdf, page, prefs, drawPosition, new int[]{23, 24}, false);
        }

        if (prefs.hasAnySelection(new int[]{25}, false)) {
            if (cabIt) {
                drawPosition[1] += 11;
                cabIt = false;
            } else {
                drawPosition[1] += 16;
            }
            TextLine line = new TextLine(boldFont, getContext().getString(R.string.birth_preferences_category_cord_blood_banking).toUpperCase());
            line.setPosition(drawPosition[0] - 8, drawPosition[1]);
            line.setColor(3515830);
            line.drawOn(page);
            drawPosition[1] += line.getHeight();
            drawPosition = drawOptions(pdf, page, prefs, drawPosition, new int[]{25}, false);
        }

        if (prefs.hasAnySelection(new int[]{29, 33, 34}, false)) {
            if (cabIt) {
                drawPosition[1] += 11;
                cabIt = false;
            } else {
                drawPosition[1] += 16;
            }
            TextLine line = new TextLine(boldFont, getContext().getString(R.string.birth_preferences_category_feeding).toUpperCase());
            line.setPosition(drawPosition[0] - 8, drawPosition[1]);
            line.setColor(3515830);
            line.drawOn(page);
            drawPosition[1] += line.getHeight();
            drawPosition = drawOptions(pdf, page, prefs, drawPosition, new int[]{29, 33, 34}, false);
        }

        if (prefs.hasAnySelection(new int[]{35}, false)) {
            if (cabIt) {
                drawPosition[1] += 11;
            } else {
                drawPosition[1] += 16;
            }
            TextLine line = new TextLine(boldFont, getContext().getString(R.string.birth_preferences_category_circumcision).toUpperCase());
            line.setPosition(drawPosition[0] - 8, drawPosition[1]);
            line.setColor(3515830);
            line.drawOn(page);
            drawPosition[1] += line.getHeight();
            drawOptions(pdf, page, prefs, drawPosition, new int[]{35}, false);
        }
    }


    @Nullable
    private Paragraph toParagraph(BirthPreference brthPref, Font labelFont) {
        if (brthPref == null) {
            return null;
        }
        String theValue = "";
        if (brthPref instanceof BirthBooleanTextPreference) {
            BirthBooleanTextPreference value = (BirthBooleanTextPreference) brthPref;
            if (!value.value || StringUtils.isEmpty(value.text)) {
                return null;
            }
            theValue = resourceToText(value.getTitleRes());
        } else if (brthPref instanceof BirthBooleanPreference) {
            BirthBooleanPreference tmp = (BirthBooleanPreference) brthPref;
            if (!tmp.value) {
                return null;
            }
            theValue = resourceToText(brthPref.getTitleRes());
        } else if (brthPref instanceof BirthRadioPreference) {
            BirthRadioPreference tmp = (BirthRadioPreference) brthPref;
            int radioInd = tmp.selected;
            if (radioInd == -1) {
                return null;
            }
            theValue = resourceToText(tmp.options.get(radioInd).getTitleRes());
        } else if (brthPref instanceof BirthTextPreference) {
            BirthTextPreference value = (BirthTextPreference) brthPref;
            if (StringUtils.isEmpty(value.text)) {
                return null;
            }
            theValue = value.text;
        }

        // The leading spaces leave room at the start of the line for the bullet drawn at the
        // paragraph's begin point.
        return new Paragraph().add(new TextLine(labelFont, "            " + theValue).setColor(6645093));
    }

    private String resourceToText(int resId) {
        // Passes the string resource through SpanUtil.fromHtml and flattens it to plain text for
        // the PDF.
        return SpanUtil.fromHtml(getContext().getString(resId)).toString();

    }

    @Override
    public Boolean loadInBackground() {
        try {
            BirthPreferences prefs = BirthPreferencesAribiter.getBirthPreferencesArbiter().getPreferences(getContext());
            // Writes straight to getFile's path through a buffered stream; the document is
            // complete only after pdf.close.
            PDF pdf = new PDF(new BufferedOutputStream(new FileOutputStream(BirthPreferencePdfLoader.getFile(getContext()))));
            Page page = new Page(pdf, Letter.PORTRAIT);

            Image mainRibbon = new Image(pdf, getContext().getAssets().open("pdf/Mybirth_preferences.png"), 1);
            mainRibbon.scaleBy(0.24000000384000006);
            mainRibbon.setLocation(18, 24);
            mainRibbon.drawOn(page);

            // The people block starts 18 points below the ribbon's bottom (ribbon y 24 plus its
            // height).
            drawPeopleSection(pdf, page, prefs.people, mainRibbon.getHeight() + 24 + 18);

            float[] topLabor = new float[]{0, 136};

            // Both columns start at y 136, just below the rule the people section may draw at 125.
            drawLaborSection(pdf, page, prefs, topLabor[1]);
            drawDeliverySection(pdf, page, prefs, topLabor[1]);
            pdf.close();
            return true;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(e.toString());
            Log.d("PDF", "Failed to create the PDF", e);
            return false;
        }
    }
}
