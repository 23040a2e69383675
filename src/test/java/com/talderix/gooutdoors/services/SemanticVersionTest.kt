/*
 * Checks VersionParser's ordering: parts compare as numbers from left to right, so 2024.231.10 is
 * newer than 2024.231.2. A parsed version equals SemanticVersion(2024, 231, 2), and toString gives
 * back the dotted form.
 */
package com.talderix.gooutdoors.services

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The version rule behind the app-update check (AppUpdateService compares against a threshold). */
class SemanticVersionTest {

    @Test
    fun partsCompareNumericallyInOrder() {
        val threshold = VersionParser.fromString("2024.231.2")
        assertTrue(VersionParser.fromString("2024.231.10") > threshold)
        assertTrue(VersionParser.fromString("2024.300.0") > threshold)
        assertTrue(VersionParser.fromString("2025.1.0") > threshold)
        assertTrue(VersionParser.fromString("2024.231.1") < threshold)
        assertTrue(VersionParser.fromString("2024.231.2") <= threshold)
        assertEquals(threshold, SemanticVersion(2024, 231, 2))
        assertEquals("2024.231.2", threshold.toString())
    }

    /**
     * A string with only two parts throws IndexOutOfBoundsException rather than filling in the
     * missing part.
     */
    @Test(expected = IndexOutOfBoundsException::class)
    fun fewerThanThreePartsThrow() {
        VersionParser.fromString("2024.231")
    }
}
