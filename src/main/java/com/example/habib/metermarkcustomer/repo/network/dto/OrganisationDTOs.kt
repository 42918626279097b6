/*
 * Organisation information shapes: zone and ward lists, lists of people with designation and
 * phone, and lists of titled text items. AboutDTO alone holds one item rather than a list.
 */
package com.example.habib.metermarkcustomer.repo.network.dto

data class ZoneDTO(val data: List<NamedItem>)

data class WardDTO(val data: List<NamedItem>)

data class CommitteeResponseDTO(val data: List<Person>)

data class OrganizationUserDTO(val data: List<Person>)

data class ContactsDTO(val data: List<Person>)

data class SalientFeaturesDTO(val data: List<InfoItem>)

data class NewsDTO(val data: List<InfoItem>)

data class SliderImagesDTO(val data: List<InfoItem>)

data class AllTariffDTO(val data: List<InfoItem>)

data class AboutDTO(val data: InfoItem)
