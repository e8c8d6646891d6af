package votes.dehradhun;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import java.lang.reflect.Method;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part of SearchManager, which Robolectric leaves out (its getSearchableInfo answers
 * null): the searchable configuration that an activity's "android.app.searchable" meta-data
 * names, read as Android's search service reads it. Registered in robolectric.properties.
 */
@Implements(SearchManager.class)
public class SearchService {

    @Implementation
    protected SearchableInfo getSearchableInfo(ComponentName component) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ActivityInfo activity = context.getPackageManager().getActivityInfo(component, PackageManager.GET_META_DATA);
        Method read = SearchableInfo.class.getDeclaredMethod("getActivityMetaData",
                Context.class, org.xmlpull.v1.XmlPullParser.class, ComponentName.class);
        read.setAccessible(true);
        return (SearchableInfo) read.invoke(null, context,
                activity.loadXmlMetaData(context.getPackageManager(), "android.app.searchable"), component);
    }
}
