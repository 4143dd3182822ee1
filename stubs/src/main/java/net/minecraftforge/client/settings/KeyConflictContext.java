// Stand-in for net.minecraftforge.client.settings.KeyConflictContext (Forge 47).
package net.minecraftforge.client.settings;

public enum KeyConflictContext implements IKeyConflictContext { UNIVERSAL, GUI, IN_GAME }
