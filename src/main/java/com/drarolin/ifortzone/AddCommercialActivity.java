/*
 * Stores a named setting as a commercial entry by passing AddSettingActivity's entity straight to
 * BookingRepository2.saveCommercial.
 */
package com.drarolin.ifortzone;

import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.data.NamedEntity;

public class AddCommercialActivity extends AddSettingActivity {

	@Override
	protected final boolean saveItem(NamedEntity entity) {
		return BookingRepository2.saveCommercial(this, entity);
	}

}
