/*
 * Three syntax kinds; declaration order fixes each constant's ordinal.
 */
package unnamed;

public enum ProtoSyntax {
    PROTO2,
    PROTO3,
    EDITIONS
}
