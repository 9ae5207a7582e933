/*
 * Lazily creates one manager whose apiService proxy sends each Api interface call to call().
 * call() reads the method's annotations and returns an unsent ApiCall. Nothing goes over the
 * network until the caller enqueues that ApiCall, and only then does ApiCall ask this manager for
 * baseUrl() to build the URL.
 */
package api;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ixtania.gamesdk.config.Api;
import com.ixtania.gamesdk.entity.GET;
import com.ixtania.gamesdk.entity.POST;
import com.ixtania.gamesdk.entity.Query;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

import d0.ApiCall;
import sdkcore.AppContextHolder;

/**
 * Builds {@link Api} from its annotations: each method returns an {@link ApiCall} for its path,
 * with its {@link Query} parameters. The server address is the manifest's api_base_url meta-data.
 */
public final class ApiManager {

    private static ApiManager instance;

    public final Api apiService = (Api) Proxy.newProxyInstance(Api.class.getClassLoader(),
            new Class<?>[]{Api.class}, (proxy, method, args) -> call(method, args));

    /**
     * Synchronized, so two threads asking at the same time still share one instance and one proxy.
     */
    public static synchronized ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    private static ApiCall<Object> call(Method method, Object[] args) {
        POST post = method.getAnnotation(POST.class);
        // A method with @POST is sent as POST; any other is GET and must carry @GET for its path.
        String httpMethod = post != null ? "POST" : "GET";
        String path = post != null ? post.value() : method.getAnnotation(GET.class).value();
        Map<String, String> params = new LinkedHashMap<>();
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof Query) {
                    // Parameters without @Query are ignored. Keys keep parameter order: an
                    // argument 1 under @Query("n") becomes "n" → "1", and a null argument stays
                    // null.
                    params.put(((Query) annotation).value(), args[i] == null ? null : String.valueOf(args[i]));
                }
            }
        }
        return new ApiCall<>(httpMethod, path, params);
    }

    /**
     * Reads the manifest meta-data again on each call; ApiCall calls it from its worker thread for
     * every request.
     */
    public String baseUrl() {
        Context context = AppContextHolder.getAppContext();
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("api_base_url");
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
