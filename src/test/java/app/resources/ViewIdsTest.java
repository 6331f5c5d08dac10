/*
 * Checks that each ID constant equals the resource ID of the same name, and that two of those IDs
 * find views in an AppCompat screen's decor.
 */
package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.appcompat.app.AppCompatActivity;

import com.belrito.theme3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ViewIdsTest {
    @Test
    public void everyIdEqualsTheResourceId() throws Exception {
        for (Field field : ViewIds.class.getFields()) {
            // Every public field is compared by name with R.id, so any renamed or mismatched
            // constant fails and is reported under its field name.
            assertEquals(field.getName(), R.id.class.getField(field.getName()).getInt(null), field.getInt(null));
        }
    }

    @Test
    public void findsTheActionBarOfAnAppCompatScreen() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Replacing the content leaves the action bar and its decor parent in place.
        activity.setContentView(new android.view.View(activity));
        assertNotNull(activity.findViewById(ViewIds.action_bar));
        assertNotNull(activity.findViewById(ViewIds.decor_content_parent));
    }
}
