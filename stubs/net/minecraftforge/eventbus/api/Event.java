// Stand-in for Forge 47's Event (stubs/: Forge is served by no registry here): what a bus posts.
package net.minecraftforge.eventbus.api;

public class Event {
}
