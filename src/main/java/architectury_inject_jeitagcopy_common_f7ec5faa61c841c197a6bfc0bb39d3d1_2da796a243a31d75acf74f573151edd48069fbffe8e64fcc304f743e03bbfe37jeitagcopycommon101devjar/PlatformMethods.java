/*
 * Reports the loader target as a fixed string, with no runtime detection.
 */
package architectury_inject_jeitagcopy_common_f7ec5faa61c841c197a6bfc0bb39d3d1_2da796a243a31d75acf74f573151edd48069fbffe8e64fcc304f743e03bbfe37jeitagcopycommon101devjar;

public final class PlatformMethods {
  public static java.lang.String getCurrentTarget() {
    return "forge";
  }
}
