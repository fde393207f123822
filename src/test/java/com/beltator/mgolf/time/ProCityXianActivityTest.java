/*
 * Opens ProCityXianActivity on its own and turns its three wheels: province index 2, city index 0,
 * district index 1. After the confirm tap, the screen must return result code 9 and the three
 * names in the "reprovice", "recity" and "rearea" extras. AddressListActivityTest feeds back a
 * result of this same shape when the address form picks a region.
 */
package com.beltator.mgolf.time;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.beltator.mgolf.R;
import com.beltator.mgolf.RootScreens;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The address form's region wheels: province, then its cities, then the city's districts. */
@RunWith(RobolectricTestRunner.class)
public class ProCityXianActivityTest {

	@Test
	public void pickedProvinceCityAndDistrictGoBack() throws Exception {
		ProCityXianActivity regions = Robolectric.buildActivity(ProCityXianActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ProCityXianActivity.class)).setup().get();
		((WheelView) regions.findViewById(R.id.id_province)).setCurrentItem(2);
		((WheelView) regions.findViewById(R.id.id_city)).setCurrentItem(0);
		((WheelView) regions.findViewById(R.id.id_area)).setCurrentItem(1);
		RootScreens.tap(regions, regions.getString(R.string.root_ok));
		Intent result = shadowOf(regions).getResultIntent();
		// Result code 9 is also the code the address edit form is given back in
		// AddressListActivityTest.
		assertEquals(9, shadowOf(regions).getResultCode());
		assertEquals("广东 深圳 南山", result.getStringExtra("reprovice") + " " + result.getStringExtra("recity") + " "
				+ result.getStringExtra("rearea"));
	}
}
