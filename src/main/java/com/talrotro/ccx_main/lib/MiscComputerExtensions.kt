package com.talrotro.ccx_main.lib

/**
 * Holds no members; the extension functions live in MiscComputerExtensionsKt.
 */
class MiscComputerExtensions
