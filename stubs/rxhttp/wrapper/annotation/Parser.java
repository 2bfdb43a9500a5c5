// Stand-in for the rxhttp library (not served): marks the app's parser classes; rxhttp's compiler would
// generate BaseRxHttp.wrap<name>Parse from each (here BaseRxHttp is written by hand).
package rxhttp.wrapper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface Parser {
    String name();
}
