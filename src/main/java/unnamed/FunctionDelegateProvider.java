/*
 * Single-method contract for anything that can hand out a FunctionDelegate.
 */
package unnamed;

public interface FunctionDelegateProvider {
    FunctionDelegate getFunctionDelegate();
}
