/*
 * Tests the contact screen reached through the launcher's navigation: the text of each row, which
 * row is hidden, and the intent each row starts on a tap. Two more tests call the map listener and
 * the value handler directly, one with Robolectric set to fail any intent no activity can take.
 */
package com.mivorio.dev78405.app216206;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {

	private static Intent tap(Contact5748 contact, int rowId) {
		contact.findViewById(rowId).performClick();
		// Returns null when the click started nothing.
		return shadowOf(contact).getNextStartedActivity();
	}

	private static String text(Contact5748 contact, int rowId) {
		return ((TextView) contact.findViewById(rowId)).getText().toString();
	}

	@Test
	public void contactRowsShowValuesAndStartTheirIntents() throws Exception {
		Contact5748 contact = FacebookTest.navigateTo(5, Contact5748.class);
		assertEquals("Mivorio Coffee Roasters", text(contact, R.id.contact_label));
		assertEquals("12 Harbour Lane\nPort Example EX1 2AB", text(contact, R.id.contact_address));
		assertEquals("hello@mivorio.example", text(contact, R.id.contact_value3));
		// The fourth value row is expected to be GONE.
		assertEquals(View.GONE, contact.findViewById(R.id.contact_value4).getVisibility());

		Intent map = tap(contact, R.id.contact_address);
		assertEquals(Intent.ACTION_VIEW, map.getAction());
		// Only the scheme-specific part is checked: a 0,0 position, then a q query holding the
		// coordinates and, in brackets, the label.
		assertEquals("0,0?q=50.1234,-5.4321(Mivorio Coffee Roasters)", map.getData().getSchemeSpecificPart());

		Intent dial = tap(contact, R.id.contact_value2);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:+44 1632 960001", dial.getDataString());

		Intent mail = tap(contact, R.id.contact_value3);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:hello@mivorio.example", mail.getDataString());

		Intent web = tap(contact, R.id.contact_url);
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("https://www.example.com/mivorio", web.getDataString());
	}

	@Test
	public void mapWithoutCoordinatesUsesTheAddress() {
		Contact5748 contact = Robolectric.buildActivity(Contact5748.class).setup().get();
		// With empty coordinates the address fills both query and label, after its HTML is
		// decoded: the &amp; entity becomes & and <br /> becomes a newline.
		new ContactMapClickListener(contact, "", "1 Main St &amp; Co<br />Unit #2", "").onClick(null);
		assertEquals("0,0?q=1 Main St & Co\nUnit #2(1 Main St & Co\nUnit #2)", shadowOf(contact).getNextStartedActivity().getData().getSchemeSpecificPart());
	}

	@Test
	public void withNoAppForItAToastIsShown() {
		Contact5748 contact = Robolectric.buildActivity(Contact5748.class).setup().get();
		// With activity checking on, starting an intent that nothing resolves throws, so the test
		// sees the toasts from the no-app path.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ContactActions.handleValue(contact, "+44 1632 960000");
		assertEquals("No application could be found for +44 1632 960000.", ShadowToast.getTextOfLatestToast());

		contact.findViewById(R.id.contact_url).performClick();
		assertEquals("No application could be found to open the url.", ShadowToast.getTextOfLatestToast());
	}
}
