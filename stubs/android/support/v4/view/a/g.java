/* Stands in for the Android support library: only the members that this project calls, handed on to the framework. */
package android.support.v4.view.a;

/** The node-info type that {@link t} names. */
public class g {
}
