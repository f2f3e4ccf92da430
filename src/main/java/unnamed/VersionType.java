/*
 * Two-value enum whose ordinals follow declaration order, VERSION_1 then VERSION_2.
 */
package unnamed;

public enum VersionType {
  VERSION_1, VERSION_2;
  
  VersionType() {}
}
