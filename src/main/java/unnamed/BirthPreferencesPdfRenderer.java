/*
 * Builds the birth-preferences PDF as a tree of layout callbacks, where one class serves every
 * node and the integer type picks which body invoke runs. Type 0 takes the DocumentBuilder and
 * opens a page. Each node then creates child renderers with other type codes and passes them as
 * content to ItemBuilder's section, row and column helpers. Every child gets the same
 * StringResources and BirthPreferences references, so the whole tree reads one preferences object.
 * Each yes/no preference yields its localized string when its getter returns non-null, else null,
 * and enum choices go through PdfSwitchMap tables to pick a string.
 */
package unnamed;

import com.fenvetix.pregnancytracker.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public final class BirthPreferencesPdfRenderer implements Function1 {
    /**
     * Picks the branch of invoke: 0 is the root, 1 to 9 are inner nodes, and any other value, 10
     * included, falls to the doctor-or-midwife column.
     */
    public final int type;
    /**
     * Both references are handed unchanged to every child renderer created below, so all nodes
     * share them.
     */
    public final StringResources resources;
    public final BirthPreferences preferences;

    /**
     * Parameter order (resources, preferences, type) differs from the field order; each
     * construction inside invoke follows this parameter order.
     */
    public BirthPreferencesPdfRenderer(StringResources resources, BirthPreferences preferences, int type) {
        this.type = type;
        this.resources = resources;
        this.preferences = preferences;
    }

    /**
     * Casts obj to the builder type its branch expects, so a type code reaching the wrong builder
     * throws ClassCastException; finished branches return Unit.INSTANCE, while enum lookups that
     * hit an unlisted value return null.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (type) {
            case 0: {
                // Root node: wraps the document builder in a MultiTypeHolder and a PageBuilder,
                // then fills one section on it with node 2.
                DocumentBuilder dsl = (DocumentBuilder)obj;

                ItemBuilder.addSection(new PageBuilder(new MultiTypeHolder(dsl), 18.0f, 24.0f), 0.0f, new BirthPreferencesPdfRenderer(resources, preferences, 2), 3);
                return Unit.INSTANCE;
            }

            case 1: {
                // Notes block reached from node 5: a sticker image, the upper-cased notes title,
                // then an overlay drawn by BirthPreferencesPdfNotes; the PageBuilder is held as
                // ItemBuilder so the static helpers and addOverlay accept it.
                ItemBuilder itemMargin = (PageBuilder)obj;

                ItemBuilder.addImage(itemMargin, "pdf/Mybirth_preferences_stickie.png", 0.0f, 30);

                String contentText = resources.getText(R.string.birth_preferences__section__notes);
                // Upper-casing follows the device's default locale, so letters may change by
                // locale rules; in a Turkish locale, for example, i becomes a dotted capital.
                Locale locale = Locale.getDefault();
                String str = contentText.toUpperCase(locale);
                ItemBuilder.addTitle(itemMargin, str, 16);

                // The overlay gets the same shared preferences, so the notes it draws come from
                // the object the rest of the tree reads.
                itemMargin.addOverlay(5.0f, 26.0f, new BirthPreferencesPdfNotes(preferences));
                return Unit.INSTANCE;
            }

            case 2: {
                // Page body: header image, a row with node 3 (name, doctor and supporters), a
                // dotted rule image, then a row with node 4 (the labor and after-delivery
                // columns).
                SectionBuilder sectionMargin = (SectionBuilder)obj;
                ItemBuilder.addImage(sectionMargin, "pdf/Mybirth_preferences.png", 0.0f, 30);

                ItemBuilder.addRow(sectionMargin, new BirthPreferencesPdfRenderer(resources, preferences, 3), 1);
                ItemBuilder.addImage(sectionMargin, "pdf/Mybirth_preferences_dot_rule.png", 8.0f, 24);

                ItemBuilder.addRow(sectionMargin, new BirthPreferencesPdfRenderer(resources, preferences, 4), 1);

                return Unit.INSTANCE;
            }

            case 3: {
                ItemBuilder pageMargin = (PageBuilder)obj;

                ItemBuilder.addSection(pageMargin, 0.0f, new BirthPreferencesPdfRenderer(resources, preferences, 6), 3);
                // Half the page layout's line width: with a lineWidth of 500 this gives 250,
                // passed for node 7's section, where node 4 passes a fixed 290 for its second
                // section instead.
                float halfLineWidth = ((PageLayout) pageMargin.context.layout).lineWidth / 2.0f;

                ItemBuilder.addSection(pageMargin, halfLineWidth, new BirthPreferencesPdfRenderer(resources, preferences, 7), 2);

                return Unit.INSTANCE;
            }

            case 4: {
                PageBuilder pageMargin1 = (PageBuilder)obj;

                // Node 5 draws the labor column and node 8 the after-delivery column; the 290 here
                // is fixed and does not follow the line width as node 3 does.
                ItemBuilder.addSection(pageMargin1, 0.0f, new BirthPreferencesPdfRenderer(resources, preferences, 5), 3);
                ItemBuilder.addSection(pageMargin1, 290.0f, new BirthPreferencesPdfRenderer(resources, preferences, 8), 2);

                return Unit.INSTANCE;
            }

            case 5: {
                // Labor column: labor flags and notes, pain relief, delivery choices, then the
                // notes row (node 1) and a closing promo line, with spaces between.
                SectionBuilder sectionMargin1 = (SectionBuilder)obj;
                ItemBuilder.addImage(sectionMargin1, "pdf/Mybirth_preferences_labor_ribbon.png", 0.0f, 30);
                sectionMargin1.addSpace(8.0f);

                // Each labor flag becomes its string only when both the Labor object and that
                // getter are non-null; only presence is tested, never the value returned, and
                // Labor is fetched again for each flag.
                BirthPreferences.Labor labor = preferences.getLaborPreferences();
                String contentText1;
                if (labor != null && labor.getPhotographed() != null) {
                    contentText1 = resources.getText(R.string.birth_preferences__preference__labor__photographed);
                }
                else
                    contentText1 = null;

                BirthPreferences.Labor labor2 = preferences.getLaborPreferences();
                String contentText2;
                if (labor2 != null && labor2.getMoveFreely() != null) {
                    contentText2 = resources.getText(R.string.birth_preferences__preference__labor__move_freely);
                }
                else
                    contentText2 = null;

                BirthPreferences.Labor labor3 = preferences.getLaborPreferences();
                String contentText3;
                if (labor3 != null && labor3.getFetalMonitoring() != null) {
                    contentText3 = resources.getText(R.string.birth_preferences__preference__labor_fetal_monitoring);
                }
                else
                    contentText3 = null;

                BirthPreferences.Labor labor4 = preferences.getLaborPreferences();
                String contentText4;
                if (labor4 != null && labor4.getIv() != null) {
                    contentText4 = resources.getText(R.string.birth_preferences__preference__labor__iv);
                }
                else
                    contentText4 = null;

                BirthPreferences.Labor labor5 = preferences.getLaborPreferences();
                String contentText5;
                if (labor5 != null && labor5.getWaterBreakNaturally() != null) {
                    contentText5 = resources.getText(R.string.birth_preferences__preference__labor__water_break);
                }
                else
                    contentText5 = null;

                BirthPreferences.Labor labor6 = preferences.getLaborPreferences();
                String contentText6;
                if (labor6 != null && labor6.getAdditionalProps() != null) {
                    contentText6 = resources.getText(R.string.birth_preferences__preference__labor__additional_props);
                }
                else
                    contentText6 = null;

                // items is what c.t yields from these six candidates, any of which may be null;
                // together with the props-note list it decides below whether the labor title is
                // drawn.
                List<String> items = kotlin.collections.c.t(new String[]{contentText1, contentText2, contentText3, contentText4, contentText5, contentText6});
                BirthPreferences.Labor labor7 = preferences.getLaborPreferences();
                String contentText;

                BirthPreferences.Note propsNote;
                if (labor7 != null) {
                    propsNote = labor7.getPropsNote();
                }
                else
                    propsNote = null;

                // A props note with empty text counts as absent: text "" becomes null, the same
                // result as a missing note or a missing Labor.
                if (propsNote != null) {
                    contentText = propsNote.getText();
                    if (contentText != null && contentText.length() == 0) {
                        contentText = null;
                    }
                } else {
                    contentText = null;
                }

                // correct is what e.j yields from the possibly null note text.
                List<String> correct = kotlin.collections.e.j(contentText);

                // If user supplied content
                if (!items.isEmpty() || !correct.isEmpty()) {
                    // The upper-cased labor title is added only when at least one of the two lists
                    // is non-empty; otherwise the labor part draws nothing and only the following
                    // space is added.
                    String contentText7 = resources.getText(R.string.birth_preferences__section__labor);
                    Locale locale1 = Locale.getDefault();
                    String str2 = contentText7.toUpperCase(locale1);
                    ItemBuilder.addTitle(sectionMargin1, str2, 30);

                    // The flags go to appendSection with an empty title string, since the
                    // upper-cased heading was added just above.
                    StringResources.appendSection(sectionMargin1, "", items);
                    if (!correct.isEmpty()) {
                        // Each note entry gets a 4.0 space before it and its own
                        // DetachedActionRunner2 column holding that text.
                        for (String str3 : correct) {
                            sectionMargin1.addSpace(4.0f);
                            ItemBuilder.addColumn(sectionMargin1, new DetachedActionRunner2(resources, str3), 3);
                        }
                    }
                }
                sectionMargin1.addSpace(8.0f);

                // The pain relief title is fetched before the data and is passed to appendSection
                // whether or not a choice exists.
                String str4 = resources.getText(R.string.birth_preferences__section__pain_relief);

                // Get the Labor data
                BirthPreferences.Labor labor8 = preferences.getLaborPreferences();

                BirthPreferences.Labor.PainRelief painRelief;
                if (labor8 != null) {
                    painRelief = labor8.getPainRelief();
                }
                else
                    painRelief = null;

                // -1 means no choice; otherwise PAIN_RELIEF maps the enum ordinal to a case, so a
                // null PainRelief gives -1 and a null entry, and a table entry of 2 picks the
                // decide-later string.
                int whenValue;
                if (painRelief == null) {
                    whenValue = -1;
                }
                else {
                    whenValue = PdfSwitchMap.PAIN_RELIEF[painRelief.ordinal()];
                }

                String contentText8;
                switch (whenValue) {
                    case -1:
                        contentText8 = null;
                        break;
                    case 1:
                        contentText8 = resources.getText(R.string.birth_preferences__preference__pain_relief__asap);
                        break;
                    case 2:
                        contentText8 = resources.getText(R.string.birth_preferences__preference__pain_relief__decide_later);
                        break;
                    case 3:
                        contentText8 = resources.getText(R.string.birth_preferences__preference__pain_relief__natural);
                        break;
                    // Any mapped value other than -1, 1, 2 or 3 calls noWhenBranchMatched and
                    // returns null, so nothing after this point in the column is reached.
                    default:
                        KotlinErrors.noWhenBranchMatched();
                        return null;
                }

                // The single pain relief string, possibly null, goes through e.j before
                // appendSection.
                List<String> painReliefValues = kotlin.collections.e.j(contentText8);
                StringResources.appendSection(sectionMargin1, str4, painReliefValues);
                sectionMargin1.addSpace(8.0f);

                String str6 = resources.getText(R.string.birth_preferences__section__delivery);
                BirthPreferences.Labor labor9 = preferences.getLaborPreferences();
                BirthPreferences.Labor.PushType pushType;

                if (labor9 != null) {
                    pushType = labor9.getPush();
                }
                else
                    pushType = null;

                // Same ordinal lookup through PUSH_TYPE, with only cases 1 and 2 listed; any other
                // mapped value returns null early, skipping delivery, the notes row and the promo
                // line.
                int whenValue1;
                if (pushType == null) {
                    whenValue1 = -1;
                }
                else {
                    whenValue1 = PdfSwitchMap.PUSH_TYPE[pushType.ordinal()];
                }

                String contentText9;

                switch (whenValue1) {
                    case -1:
                        contentText9 = null;
                        break;
                    case 1:
                        contentText9 = resources.getText(R.string.birth_preferences__preference__delivery__push__on_my_own);
                        break;
                    case 2:
                        contentText9 = resources.getText(R.string.birth_preferences__preference__delivery__push__coached);
                        break;
                    default:
                        KotlinErrors.noWhenBranchMatched();
                        return null;
                }

                BirthPreferences.Labor labor10 = preferences.getLaborPreferences();
                String contentText10;
                // Choose-positions, use-mirror and touch-baby-head flags follow the same presence
                // test as the labor flags.
                if (labor10 != null && labor10.getChoosePosition() != null) {
                    contentText10 = resources.getText(R.string.birth_preferences__preference__delivery__choose_positions);
                }
                else
                    contentText10 = null;

                BirthPreferences.Labor labor11 = preferences.getLaborPreferences();
                String contentText11;
                if (labor11 != null && labor11.getUseMirror() != null) {
                    contentText11 = resources.getText(R.string.birth_preferences__preference__delivery__use_mirror);
                }
                else
                    contentText11 = null;

                BirthPreferences.Labor labor12 = preferences.getLaborPreferences();
                String contentText12;
                if (labor12 != null && labor12.getTouchBabyHead() != null) {
                    contentText12 = resources.getText(R.string.birth_preferences__preference__delivery__touch_baby_head);
                }
                else
                    contentText12 = null;

                // drapeText starts as null and changes only when the drape flag is present, which
                // matches the else branches of the other flags.
                String drapeText = null;
                BirthPreferences.Labor labor13 = preferences.getLaborPreferences();
                if (labor13 != null && labor13.getCSectionDrapeLowered() != null) {
                    drapeText = resources.getText(R.string.birth_preferences__preference__delivery__c_section_drape_lowered);
                }

                // The push choice leads the delivery list, followed by the four delivery flags in
                // this order.
                List<String> deliveryValues = kotlin.collections.c.t(new String[]{contentText9, contentText10, contentText11, contentText12, drapeText});
                StringResources.appendSection(sectionMargin1, str6, deliveryValues);
                // A 20.0 gap separates the notes row from the sections above, which are spaced by
                // 8.0.
                sectionMargin1.addSpace(20.0f);

                // Node 1 draws the notes block; it casts its argument to PageBuilder.
                ItemBuilder.addRow(sectionMargin1, new BirthPreferencesPdfRenderer(resources, preferences, 1), 3);

                // The promo text is the last item of the labor column, after the notes row.
                String feedContent = resources.getText(R.string.birth_preferences_pdf__text__url_promo);
                ItemBuilder.addText(sectionMargin1, feedContent, 0.0f, 0.0f, 0, null, 54);

                return Unit.INSTANCE;
            }

            case 6: {
                SectionBuilder sectionMargin3 = (SectionBuilder)obj;

                // Node 9 draws the user's name column and node 10, handled by the default branch,
                // the doctor or midwife column.
                ItemBuilder.addColumn(sectionMargin3, new BirthPreferencesPdfRenderer(resources, preferences, 9), 3);
                ItemBuilder.addColumn(sectionMargin3, new BirthPreferencesPdfRenderer(resources, preferences, 10), 1);

                return Unit.INSTANCE;
            }

            case 7: {
                // Supporters section: a label and a 4.0 space, then one text line per supporter
                // name.
                SectionBuilder sectionContent = (SectionBuilder)obj;

                ItemBuilder.addLabel(sectionContent, resources.getText(R.string.birth_preferences__label__person_support));
                sectionContent.addSpace(4.0f);

                BirthPreferences.Person supportPerson = preferences.getSupportPerson();
                // The main support person goes through e.j and is joined with the other supporters
                // by CollectionsKt.W; a null other-supporters list is replaced with EmptyList.a
                // before that call.
                Collection supporters = (Collection) kotlin.collections.e.j(supportPerson);
                List<BirthPreferences.Person> otherSupporters = preferences.getOtherSupporters();
                ArrayList mPlusPlus = CollectionsKt.W(supporters, otherSupporters != null ? (Iterable) otherSupporters : EmptyList.a);
                // All the supporters
                ArrayList<String> renderList = new ArrayList<>();
                // The combined result is cast to an ArrayList of Person, and null or empty names
                // are dropped: a support person named "" plus one other named X gives one line, X.
                for (BirthPreferences.Person person : (ArrayList<BirthPreferences.Person>) mPlusPlus) {
                    String name = person.getName();
                    if (name != null && name.length() == 0) {
                        name = null;
                    }
                    if (name != null) {
                        renderList.add(name);
                    }
                }
                // Names are drawn in combined order, the main support person first when present.
                for (String name : renderList) {
                    ItemBuilder.addText(sectionContent, name, 0.0f, 0.0f, 0, null, 62);
                }

                return Unit.INSTANCE;
            }

            case 8: {
                // After-delivery column: ribbon image, then newborn procedures, umbilical cord,
                // cord blood banking, feeding and circumcision sections, with an 8.0 space after
                // each but the last.
                SectionBuilder sectionMargin4 = (SectionBuilder)obj;

                ItemBuilder.addImage(sectionMargin4, "pdf/Mybirth_preferences_faterdelivery_ribbon.png", 0.0f, 30);
                sectionMargin4.addSpace(8.0f);

                String procedureString = resources.getText(R.string.birth_preferences__section__newborn_procedures);

                BirthPreferences.AfterDelivery baseContent2 = preferences.getAfterDelivery();
                BirthPreferences.AfterDelivery.HoldBabyTiming content2;
                if (baseContent2 != null) {
                    content2 = baseContent2.getHoldBaby();
                }
                else
                    content2 = null;

                // HOLD_BABY maps the hold-baby ordinal to case 1 (immediately) or 2 (after dried
                // off); a null timing gives -1 and a null entry, and any other mapped value
                // returns null, skipping every later section of this column.
                int whenValue2;
                if (content2 == null) {
                    whenValue2 = -1;
                }
                else {
                    whenValue2 = PdfSwitchMap.HOLD_BABY[content2.ordinal()];
                }

                String str10;

                switch (whenValue2) {
                    case -1:
                        str10 = null;
                        break;
                    case 1:
                        str10 = resources.getText(R.string.birth_preferences__preference__newborn_procedures__hold_baby__immediately);
                        break;
                    case 2:
                        str10 = resources.getText(R.string.birth_preferences__preference__newborn_procedures__hold_baby__after_dried_off);
                        break;
                    default:
                        KotlinErrors.noWhenBranchMatched();
                        return null;
                }

                // The remaining newborn flags each give their string only when AfterDelivery and
                // that getter are both non-null.
                BirthPreferences.AfterDelivery afterDelivery2 = preferences.getAfterDelivery();
                String str11;
                if (afterDelivery2 != null && afterDelivery2.getDelayProcedures() != null) {
                    str11 = resources.getText(R.string.birth_preferences__preference__newborn_procedures__delay_procedures);
                }
                else
                    str11 = null;

                BirthPreferences.AfterDelivery afterDelivery3 = preferences.getAfterDelivery();
                String str12;
                if (afterDelivery3 != null && afterDelivery3.getExplainProcedures() != null) {
                    str12 = resources.getText(R.string.birth_preferences__preference__newborn_procedures__explain_procedure);
                }
                else
                    str12 = null;

                BirthPreferences.AfterDelivery afterDelivery4 = preferences.getAfterDelivery();
                String str9;
                if (afterDelivery4 != null && afterDelivery4.getBabyEvaluatedAtMyPresence() != null) {
                    str9 = resources.getText(R.string.birth_preferences__preference__newborn_procedures__evaluated_in_my_presence);
                }
                else
                    str9 = null;

                BirthPreferences.AfterDelivery afterDelivery5 = preferences.getAfterDelivery();
                String str14;
                if (afterDelivery5 != null && afterDelivery5.getPartnerPresence() != null) {
                    str14 = resources.getText(R.string.birth_preferences__preference__newborn_procedures__partner_presence);
                }
                else
                    str14 = null;

                // The list order puts evaluated-in-my-presence (str9) after explain-procedures and
                // before partner presence, whatever the variable numbering suggests.
                List<String> newbornCollections = kotlin.collections.c.t(new String[]{str10, str11, str12, str9, str14});
                StringResources.appendSection(sectionMargin4, procedureString, newbornCollections);
                sectionMargin4.addSpace(8.0f);

                String umbilicalCord = resources.getText(R.string.birth_preferences__section__umbilical_cord);

                BirthPreferences.AfterDelivery afterDelivery6 = preferences.getAfterDelivery();
                String procedureString1;
                if (afterDelivery6 != null && afterDelivery6.getCordStopPulsating() != null) {
                    procedureString1 = resources.getText(R.string.birth_preferences__preference__newborn_procedures__cord_stop_pulsating);
                }
                else
                    procedureString1 = null;

                BirthPreferences.AfterDelivery afterDelivery7 = preferences.getAfterDelivery();
                String str15;
                if (afterDelivery7 != null && afterDelivery7.getCordPartnerCut() != null) {
                    str15 = resources.getText(R.string.birth_preferences__preference__newborn_procedures__cord_partner_cut);
                }
                else
                    str15 = null;

                // Umbilical cord section: cord-stop-pulsating first, then partner-cut, each
                // present only when its getter is non-null.
                List<String> procedures = kotlin.collections.c.t(new String[]{procedureString1, str15});
                StringResources.appendSection(sectionMargin4, umbilicalCord, procedures);
                sectionMargin4.addSpace(8.0f);

                String procedureString2 = resources.getText(R.string.birth_preferences__section__cord_blood_banking);

                BirthPreferences.AfterDelivery afterDelivery8 = preferences.getAfterDelivery();
                BirthPreferences.AfterDelivery.CordBloodBanking cordBloodBanking;
                if (afterDelivery8 != null) {
                    cordBloodBanking = afterDelivery8.getCordBloodBanking();
                }
                else
                    cordBloodBanking = null;

                // CORD_BLOOD maps the ordinal to three cases: donate, store or no plan; any other
                // mapped value returns null before the feeding section.
                int whenValue6;
                if (cordBloodBanking == null) {
                    whenValue6 = -1;
                }
                else {
                    whenValue6 = PdfSwitchMap.CORD_BLOOD[cordBloodBanking.ordinal()];
                }

                String procedureString3;

                switch (whenValue6) {
                    case -1:
                        procedureString3 = null;
                        break;
                    case 1:
                        procedureString3 = resources.getText(R.string.birth_preferences__preference__cord__banking__donate);
                        break;
                    case 2:
                        procedureString3 = resources.getText(R.string.birth_preferences__preference__cord__banking__store);
                        break;
                    case 3:
                        procedureString3 = resources.getText(R.string.birth_preferences__preference__cord__banking__no_plan);
                        break;
                    default:
                        KotlinErrors.noWhenBranchMatched();
                        return null;
                }

                // The one banking string, possibly null, goes through e.j before appendSection.
                List<String> cloudBlockValues = kotlin.collections.e.j(procedureString3);
                StringResources.appendSection(sectionMargin4, procedureString2, cloudBlockValues);
                sectionMargin4.addSpace(8.0f);

                String cloudMainValues = resources.getText(R.string.birth_preferences__section__feeding);

                BirthPreferences.AfterDelivery afterDelivery9 = preferences.getAfterDelivery();
                BirthPreferences.AfterDelivery.FeedingPlan feedingPlan;
                if (afterDelivery9 != null) {
                    feedingPlan = afterDelivery9.getFeedingPlan();
                }
                else
                    feedingPlan = null;

                // FEEDING maps the plan's ordinal to breastfeed, formula or no plan, with -1 for a
                // null plan; any other mapped value returns null before feeding and circumcision.
                int cloudMainValues2;
                if (feedingPlan == null) {
                    cloudMainValues2 = -1;
                }
                else {
                    cloudMainValues2 = PdfSwitchMap.FEEDING[feedingPlan.ordinal()];
                }


                String procedureString4;

                switch (cloudMainValues2) {
                    case -1:
                        procedureString4 = null;
                        break;
                    case 1:
                        procedureString4 = resources.getText(R.string.birth_preferences__preference__feeding_breastfeed);
                        break;
                    case 2:
                        procedureString4 = resources.getText(R.string.birth_preferences__preference__feeding__formula);
                        break;
                    case 3:
                        procedureString4 = resources.getText(R.string.birth_preferences__preference__feeding__no_plan);
                        break;
                    default:
                        KotlinErrors.noWhenBranchMatched();
                        return null;
                }

                BirthPreferences.AfterDelivery afterDelivery10 = preferences.getAfterDelivery();
                String str18;
                if (afterDelivery10 != null && afterDelivery10.getLactationConsultant() != null) {
                    str18 = resources.getText(R.string.birth_preferences__preference__feeding__lactation_consultant);
                }
                else
                    str18 = null;

                BirthPreferences.AfterDelivery afterDelivery11 = preferences.getAfterDelivery();
                String str19;
                if (afterDelivery11 != null && afterDelivery11.getConsultBeforePacifierBottle() != null) {
                    str19 = resources.getText(R.string.birth_preferences__preference__feeding__consult_before_pacifier_bottle);
                }
                else
                    str19 = null;

                // Feeding list: the plan first, then lactation consultant and
                // consult-before-pacifier-or-bottle.
                List<String> str20 = kotlin.collections.c.t(new String[]{procedureString4, str18, str19});
                StringResources.appendSection(sectionMargin4, cloudMainValues, str20);
                sectionMargin4.addSpace(8.0f);

                String str22 = resources.getText(R.string.birth_preferences__section__circumcision);

                // Circumcision is a single flag and the last section, with no space added after
                // it.
                BirthPreferences.AfterDelivery afterDelivery12 = preferences.getAfterDelivery();
                String circumcisionText;
                if (afterDelivery12 != null && afterDelivery12.getCircumcision() != null) {
                    circumcisionText = resources.getText(R.string.birth_preferences__preference__circumcision);
                }
                else
                    circumcisionText = null;

                List<String> circumcisionProvider = kotlin.collections.e.j(circumcisionText);
                StringResources.appendSection(sectionMargin4, str22, circumcisionProvider);
                return Unit.INSTANCE;
            }

            case 9: {
                // User name column: label, a 4.0 gap, then the name when both user and name are
                // non-null; unlike the supporters list, an empty name is still drawn.
                ColumnBuilder sectionContent1 = (ColumnBuilder)obj;
                ItemBuilder.addLabel(sectionContent1, resources.getText(R.string.birth_preferences__label__name));
                sectionContent1.addGap(4.0f, 0.0f);
                BirthPreferences.Person usersText = preferences.getUser();
                if (usersText != null) {
                    String name = usersText.getName();
                    if (name != null) {
                        ItemBuilder.addText(sectionContent1, name, 0.0f, 0.0f, 0, null, 62);
                    }
                }

                return Unit.INSTANCE;
            }

            default: {
                // Runs for type 10 and any other unlisted code: the same layout as node 9, but for
                // the doctor or midwife.
                ColumnBuilder sectionContent2 = (ColumnBuilder)obj;
                ItemBuilder.addLabel(sectionContent2, resources.getText(R.string.birth_preferences__label__doctor));
                sectionContent2.addGap(4.0f, 0.0f);
                BirthPreferences.Person doctorOrMidwife = preferences.getDoctorOrMidwife();
                if (doctorOrMidwife != null) {
                    String name = doctorOrMidwife.getName();
                    if (name != null) {
                        ItemBuilder.addText(sectionContent2, name, 0.0f, 0.0f, 0, null, 62);
                    }
                }

                return Unit.INSTANCE;
            }
        }
    }
}
