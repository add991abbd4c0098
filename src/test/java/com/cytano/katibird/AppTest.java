/*
 * Robolectric tests that check the app's manifest attributes, then walk every nested type of R and
 * check that each resource id resolves to its qualified name and loads according to its kind.
 */
package com.cytano.katibird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * Shared by both tests; Robolectric supplies the application built from the manifest.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void startsFromManifest() {
		ApplicationInfo info = app.getApplicationInfo();
		assertEquals("Katibird", info.loadLabel(app.getPackageManager()).toString());
		assertEquals(R.mipmap.ic_launcher, info.icon);
		assertEquals(R.drawable.banner, info.banner);
		assertEquals(R.xml.network_security_config, info.networkSecurityConfigRes);
	}

	@Test
	public void everyIdNamesItsResource() throws Exception {
		Resources res = app.getResources();
		// Each nested class's simple name, such as drawable or string, is the resource type used
		// in the expected name.
		for (Class<?> type : R.class.getClasses()) {
			String kind = type.getSimpleName();
			for (Field field : type.getFields()) {
				// Static fields need no instance, so null is passed.
				int id = field.getInt(null);
				assertEquals("com.cytano.katibird:" + kind + "/" + field.getName(), res.getResourceName(id));
				if (kind.equals("raw")) {
					res.openRawResource(id).close();
				} else if (kind.equals("xml")) {
					XmlResourceParser parser = res.getXml(id);
					parser.next();
					parser.nextTag();
					assertEquals("network-security-config", parser.getName());
				} else if (kind.equals("string")) {
					// Every string resource must equal the app label, so adding any other string
					// fails this test.
					assertEquals("Katibird", res.getString(id));
				} else {
					// Any kind not handled above is expected to load as a drawable.
					assertNotNull(res.getDrawable(id, null));
				}
			}
		}
	}
}
