/*
 * One object implements four unrelated callback interfaces and holds a single target whose type
 * depends on the interface in use. The target is a View for loading, a List for the a(String)
 * callback, a category fragment for product loads, and a String node id for query writing. Each
 * method casts target, so an instance works only for the interface it was built for.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.categories.CategoryUpdate;
import app.graphql.Schema;
import app.labels.GraphLabels;
import app.strings.GraphStringUtils;
import com.belrito.base.util.LoadingCallback;
import com.belrito.base.util.ProductListCallback;
import com.belrito.theme3.fragment.Theme3CategoryFragment;
import com.uxcam.internals.gu;

import java.util.List;

public final class CategoryCallbacks implements LoadingCallback, Schema.NodeWritable, ProductListCallback, gu.ab_2 {
    public final Object target;

    public CategoryCallbacks(Object obj) {
        this.target = obj;
    }

    @Override
    public void onFinished() {
        ((View) this.target).setVisibility(View.GONE);
    }

    @Override
    public void a(String str) {
        gu.b((List) this.target, str);
    }

    @Override
    public void onProductsLoaded(List list, String str, Integer num, Boolean bool, List list2, int i) {
        Theme3CategoryFragment theme3CategoryFragment = (Theme3CategoryFragment) this.target;
        // The update is posted to the main looper so that it runs on the UI thread whichever
        // thread delivered the products. The task takes the arguments in a different order from
        // this method's.
        new Handler(Looper.getMainLooper()).post(new CategoryUpdate(theme3CategoryFragment, list2, list, bool, str));
    }

    @Override
    public void write(Schema.GraphBuilder b) {
        String node = (String) this.target;
        b.begin("node");
        // After begin, this writes node(id:<id>){<node attributes>}. The id goes through the
        // string helper instead of being appended raw.
        b.text.append("(id:");
        GraphStringUtils.append(b.text, node);
        b.text.append(')');
        b.text.append('{');
        new Schema.Attributes(b.text).write(GraphLabels.NODE);
        b.text.append('}');
    }
}
