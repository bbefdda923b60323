package app

/** A feature of the app that accepts requests (ActivationFeature is one). */
interface Feature
