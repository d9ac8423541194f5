/*
 * Stores a named setting as a project by passing AddSettingActivity's entity to
 * BookingRepository2.saveClass.
 */
package com.drarolin.ifortzone;

import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.data.NamedEntity;

public class AddProjectActivity extends AddSettingActivity {

	@Override
	protected final boolean saveItem(NamedEntity entity) {
		return BookingRepository2.saveClass(this, entity);
	}

}
