/*
 * Declares an empty class with no fields or methods.
 */
package cooper.framework;

public class BarrelHandler {

}
