/*
 * Stores a named setting as a member by passing AddSettingActivity's entity to
 * BookingRepository2.saveMember.
 */
package com.drarolin.ifortzone;

import com.drarolin.ifortzone.billing.BookingRepository2;
import com.drarolin.ifortzone.data.NamedEntity;

public class AddMemberActivity extends AddSettingActivity {

	@Override
	protected final boolean saveItem(NamedEntity entity) {
		return BookingRepository2.saveMember(this, entity);
	}

}
