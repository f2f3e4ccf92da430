/*
 * A TaskQueue that also answers requestFusion with an int for an integer id.
 */
package unnamed;

public interface FusionRequester extends TaskQueue {
    int requestFusion(int businessIndustryId);
}
