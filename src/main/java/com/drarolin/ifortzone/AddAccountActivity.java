/*
 * Stores a named setting as an account: the id, name and description of the entity built by
 * AddSettingActivity are copied into a Receipt and saved with BookingRepository2.saveAccount.
 */
package com.drarolin.ifortzone;

import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.data.NamedEntity;
import com.drarolin.ifortzone.data.Receipt;

public class AddAccountActivity extends AddSettingActivity {

	@Override
	protected final boolean saveItem(NamedEntity entity) {
		Receipt r = new Receipt();
		r.id = entity.id;
		r.name = entity.name;
		r.label = entity.description;
		return BookingRepository2.saveAccount(this, r);
	}

}
