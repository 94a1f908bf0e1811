// Stand-in for Firebase KTX: the receiver object of the Kotlin extension properties (Firebase.auth, Firebase.remoteConfig).
package com.google.firebase.ktx

object Firebase
