/*
 * Uses reflection over the generated R and BuildConfig classes to check that they agree with each
 * other. Each styleable index must select its own attribute's id from an ascending array. Within
 * each nested resource class, ids must share one app-range type and never repeat. The build config
 * constants must match the package and the build type.
 */
package edge.phone.s7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RTest {

    @Test
    public void eachStyleableIndexPointsAtItsAttributeInAscendingArrays() throws Exception {
        int indices = 0;
        int attributes = 0;
        // Each int[] field of R.styleable is an attribute array, and its int fields named
        // "<array>_<attr>" are positions in that array.
        for (Field array : R.styleable.class.getFields()) {
            if (array.getType() != int[].class) {
                continue;
            }
            int[] attrs = (int[]) array.get(null);
            attributes += attrs.length;
            for (int i = 1; i < attrs.length; i++) {
                assertTrue(array.getName() + " is not in ascending id order", attrs[i - 1] < attrs[i]);
            }
            String prefix = array.getName() + "_";
            for (Field index : R.styleable.class.getFields()) {
                if (index.getType() != int.class || !index.getName().startsWith(prefix)) {
                    continue;
                }
                String attr = index.getName().substring(prefix.length());
                // An "android_" prefix means the attribute id comes from the platform's
                // android.R.attr instead of the app's R.attr.
                int expected = attr.startsWith("android_")
                        ? android.R.attr.class.getField(attr.substring("android_".length())).getInt(null)
                        : R.attr.class.getField(attr).getInt(null);
                assertEquals(index.getName(), expected, attrs[index.getInt(null)]);
                indices++;
            }
        }
        // Requiring the count of matched index fields to equal the total array length makes an
        // array with more entries than index fields fail.
        assertEquals("styleable indices against array entries", attributes, indices);
    }

    @Test
    public void eachResourceTypeHasDistinctIdsOfItsOwnType() throws Exception {
        Set<Integer> types = new HashSet<>();
        for (Class<?> type : R.class.getClasses()) {
            if (type == R.styleable.class) {
                continue;
            }
            // The first field sets the expected type: an id such as 0x7f030001 gives typeId
            // 0x7f03, whose top byte 0x7f marks app resources.
            int typeId = type.getFields()[0].getInt(null) >>> 16;
            assertEquals(type.getSimpleName() + " is not an app resource type", 0x7f, typeId >>> 8);
            assertTrue(type.getSimpleName() + " shares its type with another class", types.add(typeId));
            Set<Integer> ids = new HashSet<>();
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name + " has another type's id", typeId, id >>> 16);
                assertTrue(name + " shares its id with another field", ids.add(id));
            }
        }
    }

    @Test
    public void buildConfigMatchesThePackageAndBuildType() {
        assertEquals(R.class.getPackage().getName(), BuildConfig.APPLICATION_ID);
        assertEquals(BuildConfig.class.getPackage().getName(), BuildConfig.APPLICATION_ID);
        // DEBUG must be true exactly when BUILD_TYPE is "debug".
        assertEquals("debug".equals(BuildConfig.BUILD_TYPE), BuildConfig.DEBUG);
    }
}
