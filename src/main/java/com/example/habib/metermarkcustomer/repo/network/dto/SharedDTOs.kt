/*
 * Item types shared by many response wrappers: id–name pairs, people, titled text, device
 * readings, lab tests and complaints. complainId is a Long, and the tests' first id of 5000000001
 * is already beyond Int range.
 */
package com.example.habib.metermarkcustomer.repo.network.dto

data class NamedItem(val id: Int, val name: String)

data class Person(val name: String, val designation: String, val phone: String)

data class InfoItem(val title: String, val description: String)

data class DeviceData(val deviceCode: String, val name: String, val value: Double)

data class LabTest(val testId: Int, val sampleName: String, val sampleDate: String, val result: String)

data class Complain(
    val complainId: Long,
    val customerId: String,
    val complainTypeId: Int,
    val description: String,
    val status: String
)
