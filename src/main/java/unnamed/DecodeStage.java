/*
 * Lists the three decoding stages, in declaration order.
 */
package unnamed;

/**
 * 디코딩 상태
 */
public enum DecodeStage {
    INITIALIZE,
    SWITCH_TO_SOURCE_SERVICE,
    DECODE_DATA
}
