/*
 * Backs a list of editable person rows for birth preferences, keeping typed names inside the
 * BirthPrefPerson objects themselves. getView reuses row views through a view holder and tags the
 * name field with the row's current person, and a text watcher writes edits back into whichever
 * person is tagged. Support rows get a remove button that either clears the name or deletes the
 * entry and refreshes the list.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthPrefPerson;

import java.util.List;

public class BirthPreferencePersonAdapter extends ArrayAdapter<BirthPrefPerson> {

	List<BirthPrefPerson> mObjects;
	ListView mListView;

	public BirthPreferencePersonAdapter(Context context, int textViewResourceId,
			List<BirthPrefPerson> objects, ListView listView) {
		super(context, textViewResourceId);
		mObjects = objects;
		mListView = listView;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		// Looked up inside the list view on every call; the remove handler uses it to show the
		// add-name control again.
		final View addNameView = mListView.findViewById(R.id.add_name);

		BirthPrefPerson person = mObjects.get(position);
		PersonItemViewHolder viewHolder;

		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.birth_preference_person, parent, false);

			viewHolder = new PersonItemViewHolder();
			viewHolder.personTitle = (TextView) convertView.findViewById(R.id.person_title);
			viewHolder.personName = (EditText) convertView.findViewById(R.id.person_name);
			viewHolder.btnRemove = (ImageView) convertView.findViewById(R.id.btn_remove);

			// The tag marks the person the row currently shows; the remove handler and the text
			// watcher read it when they run, not when they are created.
			viewHolder.personName.setTag(person);
			viewHolder.personName.addTextChangedListener(new CustomTextWatcher(viewHolder.personName));
				viewHolder.btnRemove.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						BirthPrefPerson person = (BirthPrefPerson) viewHolder.personName.getTag();
						// Example: with four entries, tapping remove on index 3 deletes it, the
						// size drops to 3, which is at most 7, so the add-name control becomes
						// visible. With three entries the name is only cleared, and the watcher
						// then clears the person's name too.
						int personIndex = mObjects.indexOf(person);
						// with 3 or fewer entries in the list, clicking "remove"
						// just clears the name field
						if (personIndex < 3 && getCount() <= 3) {
							viewHolder.personName.setText("");
						}
						else {
							mObjects.remove(personIndex);
							if (mObjects.size() <= 7) {
								addNameView.setVisibility(View.VISIBLE);
							}
							notifyDataSetChanged();
						}
					}
				});

			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (PersonItemViewHolder) convertView.getTag();
			// Retagging must come before setPersonData, because setText fires the watcher, which
			// would otherwise copy this row's name into the person the view showed before it was
			// recycled.
			viewHolder.personName.setTag(person);
		}

		setPersonData(viewHolder);

		// Only support rows can be removed; other rows make the button invisible, which keeps its
		// space in the layout.
		BirthPrefPerson holderPerson = (BirthPrefPerson) viewHolder.personName.getTag();
		if (holderPerson.title == BirthPrefPerson.PersonType.SUPPORT) {
			viewHolder.btnRemove.setVisibility(View.VISIBLE);
		}
		else {
			viewHolder.btnRemove.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	private void setPersonData(PersonItemViewHolder viewHolder) {
		BirthPrefPerson person = (BirthPrefPerson) viewHolder.personName.getTag();

		viewHolder.personName.setText(person.name);

		switch (person.title) {
		case SELF:
			viewHolder.personTitle.setText(R.string.birth_preferences_person_name);
			break;
		case DOCTOR:
			viewHolder.personTitle.setText(R.string.birth_preferences_person_doctor);
			break;
		case SUPPORT:
			viewHolder.personTitle.setText(R.string.birth_preferences_person_support);
			break;
		}
	}

	/**
	 * Replaces the backing list reference instead of appending; the rows on screen change only
	 * after notifyDataSetChanged runs.
	 */
	public void addAll(List<BirthPrefPerson> collection) {
		mObjects = collection;
	}

	@Override
	public int getCount() {
		return mObjects.size();
	}

	public static class PersonItemViewHolder {
		EditText personName;
		TextView personTitle;
		ImageView btnRemove;
	}

	private class CustomTextWatcher implements TextWatcher {

		private EditText editText;

		public CustomTextWatcher(EditText editText) {
			this.editText = editText;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			String text = s.toString();
			((BirthPrefPerson)editText.getTag()).name = text;
		}
	}
}
