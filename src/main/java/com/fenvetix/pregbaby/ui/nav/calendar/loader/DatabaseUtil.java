/*
 * Reads calendar content from the local SQLite database and builds model objects from it. A
 * Selection helper builds each query's WHERE clause and its arguments, and each cursor is read row
 * by row into models and closed before the method returns. Cards come from
 * getCalendarCardsForStageDay or getCard. addArtifactData then attaches artifacts, optionally with
 * bodies and ad info, and sets the bookmark flag. addRelatedArtifactData and getSlides attach
 * further data to the first artifact, so addArtifactData must run before them. getStage builds a
 * stage's ad info and attributes separately.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.loader;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.fenvetix.pregbaby.persistence.provider.card.CardSelection;
import com.fenvetix.pregbaby.persistence.provider.cardadinfo.CardAdInfoSelection;
import com.fenvetix.pregbaby.persistence.provider.cardartifact.CardArtifactSelection;
import com.fenvetix.pregbaby.persistence.provider.cardbody.CardBodySelection;
import com.fenvetix.pregbaby.persistence.provider.cardrelatedartifact.CardRelatedArtifactSelection;
import com.fenvetix.pregbaby.persistence.provider.slides.SlideSelection;
import com.fenvetix.pregbaby.persistence.provider.stages.StageAdInfoSelection;
import com.fenvetix.pregbaby.persistence.provider.stages.StageAttributeSelection;
import com.fenvetix.pregbaby.ui.nav.bookmarks.BookmarkHelper;
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card;
import com.fenvetix.pregbaby.ui.nav.calendar.model.CardAdInfo;
import com.fenvetix.pregbaby.ui.nav.calendar.model.CardArtifact;
import com.fenvetix.pregbaby.ui.nav.calendar.model.CardBody;
import com.fenvetix.pregbaby.ui.nav.calendar.model.RelatedCardArtifact;
import com.fenvetix.pregbaby.ui.nav.calendar.model.Slide;
import com.fenvetix.pregbaby.ui.nav.calendar.model.Stage;
import com.fenvetix.pregbaby.ui.nav.calendar.model.StageAdInfo;
import com.fenvetix.pregbaby.ui.nav.calendar.model.StageAttributes;
import com.fenvetix.pregbaby.util.StringUtils;
import com.fenvetix.stagemapper.stageutil.dto.StageDay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DatabaseUtil {
	/**
	 * Collects the ad keywords for one artifact of one card. adValues is stored as a
	 * comma-separated string and split into a mutable list, so "a,b" gives [a, b].
	 */
	private static List<CardAdInfo> loadCardAdInfo(String cardId, int artifactId, SQLiteDatabase db) {
		List<CardAdInfo> list = new ArrayList<>();
		CardAdInfoSelection cais = new CardAdInfoSelection();
		cais.cardid(cardId).and().artifactid(artifactId);
		Cursor c = db.query("card_ad_info", null, cais.sel(), cais.args(), null, null, null);
		if(c != null && c.getCount() > 0 && c.moveToFirst()) {
			do {
				CardAdInfo cai = new CardAdInfo();
				cai.keyword = c.getString(c.getColumnIndex("adKeyword"));
				cai.values = new ArrayList<>(Arrays.asList(TextUtils.split(c.getString(c.getColumnIndex("adValues")), ",")));
				list.add(cai);
			} while(c.moveToNext());
		}
		c.close();
		return list;
	}

	/**
	 * Returns the same card, or null when given null. With includeAdInfoAndBody false, the
	 * artifacts come without body or ad info, which saves two queries per artifact.
	 */
	public static Card addArtifactData(Card card, boolean includeAdInfoAndBody, SQLiteDatabase database, long childId) {
		if (card == null) {
			return card;
		}
		CardArtifactSelection cas = new CardArtifactSelection();
		cas.cardid(card.id);
		Cursor c = database.query("card_artifact", null, cas.sel(), cas.args(), null, null, null);
		if (c != null && c.getCount() > 0 && c.moveToFirst()) {
			List<CardArtifact> list = new ArrayList<>();
			do {
				final CardArtifact artifact = new CardArtifact(c);
				if (includeAdInfoAndBody) {
					artifact.body = loadCardBody(card.id, artifact.id, database);
					artifact.adInfo = loadCardAdInfo(card.id, artifact.id, database);
				}
				list.add(artifact);
			} while (c.moveToNext());
			// Checking bookmark status before returning this card
			card.artifactData = list;
			// The bookmark is looked up by the first artifact's id and section for the given
			// child.
			card.isCardBookmarked = BookmarkHelper.isBookmarked(database, childId, list.get(0).id, list.get(0).section);
			c.close();
		} else {
			if (c != null) {
				c.close();
			}
			// With no artifacts, the card id itself is used with section 0, so card.id must parse
			// as an int or NumberFormatException is thrown.
			card.isCardBookmarked = BookmarkHelper.isBookmarked(database, childId, Integer.parseInt(card.id), 0);
		}

		return card;
	}

	/**
	 * Attaches every related-artifact row for the card to its first artifact only. A card with no
	 * artifacts, or a null cursor, comes back unchanged.
	 */
	public static Card addRelatedArtifactData(Card card, SQLiteDatabase database) {
		if (card == null) {
			return null;
		}
		List<CardArtifact> cardArtifacts = card.artifactData;
		CardArtifact cardArtifact = cardArtifacts == null || cardArtifacts.isEmpty() ? null : cardArtifacts.get(0);
		if (cardArtifact == null) {
			return card;
		}
		CardRelatedArtifactSelection crs = new CardRelatedArtifactSelection();
		crs.cardid(card.id);
		Cursor c = database.query("card_related_artifact", null, crs.sel(), crs.args(), null, null, null);
		if (c == null) {
			return card;
		}
		if (c.moveToFirst()) {
			List<RelatedCardArtifact> relatedCardArtifacts = new ArrayList<>();
			do {
				relatedCardArtifacts.add(new RelatedCardArtifact(c));
			} while (c.moveToNext());
			cardArtifact.relatedArtifacts = relatedCardArtifacts;
		}
		c.close();
		return card;
	}

	/**
	 * Returns an empty list rather than null when the card artifact has no body rows.
	 */
	private static List<CardBody> loadCardBody(String cardId, int artifactId, SQLiteDatabase db) {
		List<CardBody> list = new ArrayList<CardBody>();
		CardBodySelection cbs = new CardBodySelection();
		cbs.cardid(cardId).and().artifactid(artifactId);

		Cursor c = db.query("card_body", null, cbs.sel(), cbs.args(), null, null, null);
		if (c == null || c.getCount() <= 0) {
			if (c != null) {
				c.close();
			}
			return list;
		}
		if (c.moveToFirst()) {
			do {
				list.add(new CardBody(c));
			} while (c.moveToNext());
		}
		c.close();

		return list;
	}

	/**
	 * Lists the cards mapped to the stage day's stage mapping id, ordered by sortOrder. Each card
	 * is built with the variation tag, and no artifact data is attached here.
	 */
	public static List<Card> getCalendarCardsForStageDay(StageDay stageDay, String variationTag, SQLiteDatabase database) {
		List<Card> cards = new ArrayList<>();

		CardSelection cs = new CardSelection();
		cs.stagemappingid(stageDay.getStageMappingId());

		Cursor c = database.query("card", null, cs.sel(), cs.args(), null, null, "sortOrder");

		if(c==null || c.getCount() <= 0) {
			if(c != null) c.close();
			return cards;
		}

		if(c.moveToFirst()) {
			do {
				cards.add(new Card(c, variationTag));
			} while(c.moveToNext());
		}
		c.close();
		return cards;
	}

	/**
	 * Builds a fully loaded card by id: artifacts with body and ad info, related artifacts, and
	 * slides on the first artifact. Child id 0 is passed to the bookmark check.
	 */
	public static Card getCard(String cardId, SQLiteDatabase database) {
		CardSelection cs = new CardSelection();
		cs.cardid(cardId);

		Cursor cursor = database.query("card", null, cs.sel(), cs.args(), null, null, "sortOrder");
		Card card = null;
		if (cursor == null || cursor.getCount() <= 0) {
			if (cursor != null) {
				cursor.close();
			}
			return card;
		}
		// If several rows share the id, each is loaded in full but only the last one is returned.
		while (cursor.moveToNext()) {
			card = new Card(cursor, null);
			card = addArtifactData(card, true, database, 0L);
			card = addRelatedArtifactData(card, database);
			List<CardArtifact> cardArtifacts = card.artifactData;
			if (cardArtifacts != null && cardArtifacts.size() > 0) {
				cardArtifacts.get(0).slides = getSlides(card, database);
			}
		}
		cursor.close();
		return card;
	}

	/**
	 * Filters slides by card id and by buyLinkUrlNot. A null card or no matching rows gives an
	 * empty list.
	 */
	public static ArrayList<Slide> getSlides(Card card, SQLiteDatabase database) {
		 ArrayList<Slide> slides = new ArrayList<Slide>();
		if (card!=null) {
			SlideSelection ss = new SlideSelection();
			ss.cardId(card.id).and().buyLinkUrlNot("");
			Cursor c = database.query("slides", null, ss.sel(), ss.args(), null, null, null);	
			if(c==null || c.getCount() <= 0) {
				if(c != null) c.close();
				return slides;
			}
			if(c.moveToFirst()) {
				do {
					Slide slide = new Slide(c);
					slides.add(slide);
				} while(c.moveToNext());
			}
			c.close();
		}
		return slides;
	}

	/**
	 * Always returns a Stage named stageName, and its ad info and attribute lists are empty rather
	 * than null when no rows match. Values from both tables are turned into arrays by
	 * StringUtils.convertStringToArray.
	 */
	public static Stage getStage(String stageName, SQLiteDatabase db) {

		Stage stage = new Stage();
		stage.setName(stageName);

		StageAdInfoSelection stageAdInfoSel = new StageAdInfoSelection();
		stageAdInfoSel.stageName(stageName);
		Cursor stageAdInfoCursor = db.query("stageAdInfo", null, stageAdInfoSel.sel(), stageAdInfoSel.args(), null, null, null);
		ArrayList<StageAdInfo> adInfoList = new ArrayList<StageAdInfo>();

		if(stageAdInfoCursor != null && stageAdInfoCursor.getCount() > 0) {

			if (stageAdInfoCursor.moveToFirst()) {
				do {
					StageAdInfo stageAdInfo = new StageAdInfo();
					String keyword = stageAdInfoCursor.getString(stageAdInfoCursor.getColumnIndex("keyword"));
					String values = stageAdInfoCursor.getString(stageAdInfoCursor.getColumnIndex("adInfoValues"));
					stageAdInfo.setKeyword(keyword);
					stageAdInfo.setValues(StringUtils.convertStringToArray(values));
					adInfoList.add(stageAdInfo);
				} while (stageAdInfoCursor.moveToNext());
			}
		}
		// Closed outside the row check so that an empty cursor is closed too.
		if (stageAdInfoCursor != null) {
			stageAdInfoCursor.close();
		}
		stage.setAdInfo(adInfoList);

		StageAttributeSelection stageAttributeSel = new StageAttributeSelection();
		stageAttributeSel.stageName(stageName);

		Cursor stageAttributeCursor = db.query("stageAttributes", null, stageAttributeSel.sel(), stageAttributeSel.args(), null, null, null);
		ArrayList<StageAttributes> attributeList = new ArrayList<StageAttributes>();

		if(stageAttributeCursor != null && stageAttributeCursor.getCount() > 0) {

			if (stageAttributeCursor.moveToFirst()) {
				do {
					StageAttributes stageAttribute = new StageAttributes();
					String name = stageAttributeCursor.getString(stageAttributeCursor.getColumnIndex("name"));
					String value = stageAttributeCursor.getString(stageAttributeCursor.getColumnIndex("value"));
					stageAttribute.setName(name);
					stageAttribute.setValue(StringUtils.convertStringToArray(value));
					attributeList.add(stageAttribute);
				} while (stageAttributeCursor.moveToNext());
			}
		}
		if (stageAttributeCursor != null) {
			stageAttributeCursor.close();
		}
		stage.setAttributes(attributeList);
		return stage;

	}

}
