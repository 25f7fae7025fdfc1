// Stand-in for Minecraft's Identifier.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
    @Override public String toString() { return namespace + ":" + path; }
}
