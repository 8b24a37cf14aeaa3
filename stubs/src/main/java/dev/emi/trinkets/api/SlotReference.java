// Stand-in for Trinkets' SlotReference: which trinket slot an item is in.
package dev.emi.trinkets.api;

public record SlotReference(int index) {
}
